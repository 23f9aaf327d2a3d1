/*
 * Screen callbacks used by the login flow: show or hide loading and open the main page.
 */
package com.dalmeza.cloud.bus.page.login

interface ILoginView {
    fun showLoading()
    fun hideLoading()
    fun goMain()
}
