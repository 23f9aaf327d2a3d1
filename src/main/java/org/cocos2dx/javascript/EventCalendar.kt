package org.cocos2dx.javascript

/**
 * The check-in reminder the game asks for: two daily windows, for dayNum days.
 */
class EventCalendar {
    var oneStartHour: Int = 0
    var oneStartMinute: Int = 0
    var oneEndHour: Int = 0
    var oneEndMinute: Int = 0
    var twoStartHour: Int = 0
    var twoStartMinute: Int = 0
    var twoEndHour: Int = 0
    var twoEndMinute: Int = 0
    var moneyTitle: String = ""
    var dayNum: Int = 1
}
