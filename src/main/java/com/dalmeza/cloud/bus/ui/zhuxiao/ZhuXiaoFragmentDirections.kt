/*
 * Supplies the argument-free navigation action from ZhuXiaoFragment to the EasterAgg destination,
 * which the fragment's timed double-tap sequence uses.
 */
package com.dalmeza.cloud.bus.ui.zhuxiao

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.dalmeza.cloud.R

class ZhuXiaoFragmentDirections private constructor() {
  companion object {
    fun actionZhuXiaoFragmentToEasterAggFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_zhuXiaoFragment_to_easterAggFragment)
  }
}
