/*
 * Runs initialization as a JobScheduler job when InitializeService cannot be started directly.
 * invoke schedules a persisted job under the id ServiceManager.INITIALIZE that waits for charging
 * and any network, and reports the given exception through BuglyUtils only if scheduling fails.
 * When the job starts, onStartJob stores the parameters, posts performInit to an RxUtil io
 * scheduler and returns true, so the job stays active until the worker calls jobFinished.
 */
package com.dalmeza.cloud.sys.component.service

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context

import com.android.base.application.BaseApp
import com.android.base.helper.Log
import com.android.base.helper.RxUtil
import com.dalmeza.cloud.sys.utils.BuglyUtils
import com.dalmeza.cloud.sys.utils.ServiceManager

class InitializeJobService : JobService() {

    companion object {
        fun invoke(context: Context, e: Exception?) {
            Log.meltezo("开始job===")
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            val componentName = ComponentName(BaseApp.instance().packageName, InitializeJobService::class.java.name)
            // setPersisted(true) asks the system to keep the job across reboots, which the
            // platform allows only for apps holding RECEIVE_BOOT_COMPLETED.
            val jobInfo =
                JobInfo.Builder(ServiceManager.INITIALIZE, componentName).setPersisted(true)
                    .setRequiresCharging(true)//在充电时启动这个服务
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)//需要有任意网络连接
                    .build()
            // Scheduling with an id that is already pending replaces that job, so repeated calls
            // leave one job.
            if (jobScheduler.schedule(jobInfo) == JobScheduler.RESULT_FAILURE) {
                //调度失败时上报异常
                BuglyUtils.postCatchedException(e)
            }
        }
    }

    private fun performInit() {
        Log.meltezo("初始化操作==")
    }

    private var jobParams: JobParameters? = null

    override fun onStartJob(params: JobParameters): Boolean {
        jobParams = params
        Log.meltezo("当前线程=${Thread.currentThread().name}")
        RxUtil.io().scheduleDirect {
            performInit()
            // false for needsReschedule: the run is complete and is not retried.
            jobFinished(jobParams, false)
        }
        // true tells JobScheduler that the work continues on another thread.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        // Returning false means a run stopped by the system is not rescheduled.
        return false
    }

}
