/*
 * Gives the invite screen its two navigation actions, one to the income page and one to the invite
 * record page, each an ActionOnlyNavDirections that carries no arguments.
 */
package com.dalmeza.cloud.bus.ui.invite

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.dalmeza.cloud.R

class InviteFragmentDirections private constructor() {
  companion object {
    fun actionInviteFragment2ToMyIncomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_inviteFragment2_to_myIncomeFragment)

    fun actionInviteFragment2ToInviteRecordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_inviteFragment2_to_inviteRecordFragment)
  }
}
