/*
 * View model for the splash screen that declares no members beyond those inherited from
 * BaseMViewModel.
 */
package com.dalmeza.cloud.bus.ui.splash

import com.dalmeza.cloud.sys.net.BaseMViewModel

class SplashViewModel : BaseMViewModel() {



}
