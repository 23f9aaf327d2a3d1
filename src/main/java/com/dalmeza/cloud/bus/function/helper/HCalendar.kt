/*
 * Writes two daily-repeating check-in reminders into the device calendar through the
 * CalendarContract provider, and finds or deletes events by their id. addEventCheckIn builds both
 * events for the current day from the hour and minute fields of an EventCalendar. It inserts them
 * under the fixed ids ID_CHECK_IN_1 and ID_CHECK_IN_2, then attaches an on-time alert reminder to
 * each row the provider returns. isAddedEvent and removeEvent both scan every row of the Events
 * table and compare its _id column with the id passed in, so passing one of the constants targets
 * the row inserted under it. All provider calls go through the ContentResolver from
 * App.instance().
 */
package com.dalmeza.cloud.bus.function.helper

import android.content.ContentUris
import android.content.ContentValues
import android.provider.CalendarContract
import com.android.base.application.PkgModifyManager
import com.android.base.helper.Log
import com.android.base.helper.Toast
import com.android.base.utils.Call
import com.dalmeza.cloud.bus.application.App
import java.util.Calendar
import java.util.TimeZone
import org.cocos2dx.javascript.EventCalendar

//C 日历插入事件
object HCalendar {
    /**
     * Fixed _ID values written into the two check-in events, so isAddedEvent and removeEvent can
     * find them later by the same numbers.
     */
    const val ID_CHECK_IN_1 = 10057
    const val ID_CHECK_IN_2 = 10058

    //添加签到到日历中
    fun addEventCheckIn(eventCalendar: EventCalendar) {
        // Public entry point that passes 0 days, so the first occurrence of both events falls on
        // today's date.
        addEventCheckIn(0, eventCalendar)
    }

    //判断日历中是含有包含自己的id的日历事件
    fun isAddedEvent(id: Int): Boolean {
        // Stays false for a null cursor, an empty table, no matching row, or any exception caught
        // below.
        var isAddedEvent = false
        try {
            // A null projection, selection and sort return every column of every event the app can
            // see, so matching is done in the loop rather than by a selection clause.
            val eventCursor = App.instance().contentResolver.query(CalendarContract.Events.CONTENT_URI, null, null, null, null)
            if (eventCursor == null) { //查询返回空值
                isAddedEvent = false
            } else if (eventCursor.count > 0) {
                eventCursor.moveToFirst()
                while (!eventCursor.isAfterLast) {
                    // Compares each row's _id and stops at the first match.
                    val _id = eventCursor.getInt(eventCursor.getColumnIndex("_id"))
                    if (_id == id) {
                        isAddedEvent = true
                        break
                    }
                    eventCursor.moveToNext()
                }
            }
            eventCursor?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isAddedEvent
    }

    /**
     * Generates a one-argument overload for Java callers, with call defaulting to null.
     */
    @JvmOverloads
    fun removeEvent(id: Int, call: Call? = null) {
        // use closes the cursor when the block ends, including on the early return below; a null
        // cursor does nothing and never invokes call.
        App.instance().contentResolver.query(CalendarContract.Events.CONTENT_URI, null, null, null, null)
            ?.use { eventCursor ->
                if (eventCursor.count > 0) {
                    //遍历所有事件，找到id跟需要删除的id一样的项
                    eventCursor.moveToFirst()
                    while (!eventCursor.isAfterLast) {
                        val _id = eventCursor.getInt(eventCursor.getColumnIndex("_id"))
                        // After deleting a match, the loop keeps scanning, so call runs once for
                        // each deleted row.
                        if (_id == id) {
                            //删除该事件
                            val deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, _id.toLong())
                            val rows = App.instance().contentResolver.delete(deleteUri, null, null)
                            // On -1 it logs and returns from removeEvent itself (a non-local
                            // return out of the use lambda), skipping call and any later rows.
                            if (rows == -1) {
                                //事件删除失败
                                Log.meltezo("日历删除失败")
                                return
                            }
                            call?.back()
                            Log.meltezo("日历删除成功")
                        }
                        eventCursor.moveToNext()
                    }
                }
            }
    }

    //添加限时签到到日历中
    private fun addEventCheckIn(daysFromNow: Int, eventCalendar: EventCalendar) {
        //日历插入数据
        val calendar = Calendar.getInstance()
        // Shifts the date first and reads year, month and day afterwards, so crossing a month end
        // rolls correctly, e.g. 31 Jan plus 1 day gives 1 Feb.
        calendar.add(Calendar.DAY_OF_MONTH, daysFromNow)
        // Both events go into the calendar row whose id is 1.
        val calId = 1
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        //第一个签到时间
        calendar[year, month, day, eventCalendar.oneStartHour] = eventCalendar.oneStartMinute
        // One Calendar is reused, so each timestamp must be read right after its own set call,
        // before the next one overwrites the fields.
        val startTime1 = calendar.timeInMillis
        calendar[year, month, day, eventCalendar.oneEndHour] = eventCalendar.oneEndMinute
        val endTime1 = calendar.timeInMillis
        calendar[year, month, day, eventCalendar.twoStartHour] = eventCalendar.twoStartMinute
        val startTime2 = calendar.timeInMillis
        calendar[year, month, day, eventCalendar.twoEndHour] = eventCalendar.twoEndMinute
        val endTime2 = calendar.timeInMillis
        val values = ContentValues()
        values.put(CalendarContract.Events.DTSTART, startTime1)
        values.put(CalendarContract.Events.DTEND, endTime1)
        values.put(CalendarContract.Events.EVENT_LOCATION, "【" + PkgModifyManager.strategy().appChiName() + "】")
        values.put(CalendarContract.Events.TITLE, PkgModifyManager.strategy().appChiName() + "限时" + eventCalendar.moneyTitle + "元新人体验金")
        values.put(CalendarContract.Events.DESCRIPTION, "【" + PkgModifyManager.strategy().appChiName() + "】友情提醒：快来领取红包奖励，错过了就麻烦了！") //事件描述
        values.put(CalendarContract.Events.CALENDAR_ID, calId)
        // An explicit _ID lets later lookups by ID_CHECK_IN_1 match this row.
        values.put(CalendarContract.Events._ID, ID_CHECK_IN_1)
        // Repeats daily for dayNum occurrences, e.g. dayNum 7 gives seven daily events starting at
        // startTime1; the time zone is the device default.
        values.put(CalendarContract.Events.RRULE, "FREQ=DAILY;COUNT=" + eventCalendar.dayNum)
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)

        // insert returns null on failure, in which case no reminder is added.
        val uri = App.instance().contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
        if (uri != null) {
            //插入事件
            val eventID = ContentUris.parseId(uri)
            //事件提醒
            val values2 = ContentValues()
            // The reminder links to the id parsed from the returned URI's last segment, not to the
            // constant.
            values2.put(CalendarContract.Reminders.EVENT_ID, eventID)
            values2.put(CalendarContract.Reminders.MINUTES, 0) // 准时提醒
            // METHOD_ALERT makes the reminder fire as an alert.
            values2.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            App.instance().contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, values2)
        }
        ///////////////////////////////////////////////////////第二次/////////////////////////////////////////
        val secondValue = ContentValues()
        // The second event matches the first except for its times, taken from the two* fields, and
        // its id, ID_CHECK_IN_2; it is inserted whether or not the first insert succeeded.
        secondValue.put(CalendarContract.Events.DTSTART, startTime2)
        secondValue.put(CalendarContract.Events.DTEND, endTime2)
        secondValue.put(CalendarContract.Events.TITLE, PkgModifyManager.strategy().appChiName() + "限时" + eventCalendar.moneyTitle + "元新人体验金")
        secondValue.put(CalendarContract.Events.EVENT_LOCATION, "【" + PkgModifyManager.strategy().appChiName() + "】")
        secondValue.put(CalendarContract.Events.DESCRIPTION, "【" + PkgModifyManager.strategy().appChiName() + "】友情提醒：快来领取红包奖励，错过了就麻烦了！")
        secondValue.put(CalendarContract.Events.CALENDAR_ID, calId)
        secondValue.put(CalendarContract.Events._ID, ID_CHECK_IN_2)
        secondValue.put(CalendarContract.Events.RRULE, "FREQ=DAILY;COUNT=" + eventCalendar.dayNum)
        secondValue.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        val secondUri = App.instance().contentResolver.insert(CalendarContract.Events.CONTENT_URI, secondValue)
        if (secondUri != null) {
            //插入事件
            val eventID = ContentUris.parseId(secondUri)
            //事件提醒
            val values2 = ContentValues()
            values2.put(CalendarContract.Reminders.EVENT_ID, eventID)
            values2.put(CalendarContract.Reminders.MINUTES, 0) // 准时提醒
            values2.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            App.instance().contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, values2)
        }
        // Shown after both inserts, whatever their results.
        Toast.show("签到提醒已开启")
    }
}
