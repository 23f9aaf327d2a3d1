/*
 * Pairs a parent and a child code for each credit task.
 */
package com.dalmeza.cloud.bus.ad.utils

enum class Credit(var parent: Int, var child: Int) {
    ERROR(3, 0),
    AD_TASK_WITHDRAW(3, 1),//提现视频
    AD_TASK_START_SIGN(3, 2),//种子签到

    AD_TASK_SCRAPING_CARD(3, 3),//刮刮签到
    AD_TASK_ZHIKE_ADVERTISING(3, 4),//职客广告奖励
    AD_TASK_UNLOCK_TEN_PET(3, 7),
    AD_TASK_UNLOCK_TWENTY_PET(3, 8),
    AD_UNLOCK_THIRTY_PET(3, 9),
    AD_TASK_AUTO_SIGN(3, 10);

    companion object {
        /**
         * Matches on child only and ignores parent. For example, getCredit(5) returns ERROR
         * because no child is 5, and getCredit(0) also returns ERROR.
         */
        fun getCredit(type: Int): Credit {
            for (cs in values()) {
                if (type == cs.child) {
                    return cs
                }
            }
            return ERROR
        }
    }
}
