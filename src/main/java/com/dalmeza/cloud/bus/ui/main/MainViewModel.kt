/*
 * A screen view model that adds nothing to BaseMViewModel.
 */
package com.dalmeza.cloud.bus.ui.main

import com.dalmeza.cloud.sys.net.BaseMViewModel

class MainViewModel:BaseMViewModel()
