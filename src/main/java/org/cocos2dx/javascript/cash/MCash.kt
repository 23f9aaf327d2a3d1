/*
 * Holds one cash record as time and money strings; setTime and setMoney change one field and
 * return the same object so calls can be chained.
 */
package org.cocos2dx.javascript.cash

class MCash(var time: String,var money: String) {

    override fun toString(): String {
        return "MCash{" +
                "time='" + time + '\''.toString() +
                ", money='" + money + '\''.toString() +
                '}'.toString()
    }

    fun setTime(time: String): MCash {
        this.time = time
        return this
    }

    fun setMoney(money: String): MCash {
        this.money = money
        return this
    }
}
