package com.dalvano.android.ui.groups

import android.app.Service
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobWorkItem
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.PersistableBundle
import com.dalvano.android.AppTestSupport.waitUntil
import org.robolectric.Robolectric
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowJobScheduler
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

/** The job scheduler as Robolectric has it, also keeping the work items the app enqueues (Robolectric drops them). */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
class RecordingJobScheduler : ShadowJobScheduler.ShadowJobSchedulerImpl() {
    @Implementation
    override fun enqueue(job: JobInfo, work: JobWorkItem): Int {
        enqueued.add(job to work)
        return super.enqueue(job, work)
    }

    companion object {
        val enqueued = ConcurrentLinkedQueue<Pair<JobInfo, JobWorkItem>>()
    }
}

/**
 * Runs the work enqueued for [type] the way the system runs a JobIntentService job: binds the service, starts the
 * job through its IJobService binder, and hands out the work items through the job's callback until none is left.
 */
fun <T : Service> runEnqueuedWork(type: Class<T>) {
    waitUntil { RecordingJobScheduler.enqueued.any { it.first.service.className == type.name } }
    val items = RecordingJobScheduler.enqueued.filter { it.first.service.className == type.name }
    RecordingJobScheduler.enqueued.removeAll(items.toSet())
    val queue = ConcurrentLinkedQueue(items.map { it.second })
    val finished = AtomicBoolean(false)
    val callbackType = Class.forName("android.app.job.IJobCallback")
    val callbackBinder = Binder()
    val callback = Proxy.newProxyInstance(callbackType.classLoader, arrayOf(callbackType)) { _, method, _ ->
        when (method.name) {
            "dequeueWork" -> queue.poll().also { if (it == null) finished.set(true) }
            "completeWork" -> true
            "asBinder" -> callbackBinder
            else -> null
        }
    }
    callbackBinder.attachInterface(callback as IInterface, callbackType.name)
    val params = JobParameters::class.java.constructors.first { it.parameterCount == 13 }.newInstance(
        callbackBinder, null, items.first().first.id, PersistableBundle(), Bundle(), null, 0, false, false, false, null, null, null)
    val service = Robolectric.buildService(type).create().get()
    val engine = service.onBind(Intent())!!
    val jobService = Class.forName("android.app.job.IJobService\$Stub").getMethod("asInterface", IBinder::class.java).invoke(null, engine)
    jobService.javaClass.getMethod("startJob", JobParameters::class.java).invoke(jobService, params)
    waitUntil { finished.get() }
}
