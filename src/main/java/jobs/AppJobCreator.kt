package jobs

import app.access.UploadTransactionsJob
import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator

/** Makes the app's background jobs by their tag. */
class AppJobCreator : JobCreator {
    override fun create(tag: String): Job? = when (tag) {
        // The tag UploadTransactionsJob.jobRequest() schedules it under.
        "UploadTransactionsJob" -> UploadTransactionsJob()
        else -> null
    }
}
