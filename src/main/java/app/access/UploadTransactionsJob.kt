/*
 * Runs as a background job that uploads every stored transaction whose status is not SENT. Those
 * transactions are first marked PENDING, then sent in a single request. Any transaction whose uuid
 * appears in the response errors is marked NOT_SENT and the job is rescheduled; the rest become
 * SENT. For example, with unsent A, B and C and one error for B, A and C become SENT, B becomes
 * NOT_SENT, and the result is RESCHEDULE.
 */
package app.access

import biz.i20.campuzcore.ng.engine.component.access.AccessInteractor
import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest
import timber.log.Timber

/**
 * The interactor defaults to the shared instance but can be passed in explicitly.
 */
class UploadTransactionsJob(private val accessInteractor: AccessInteractor = AccessInteractor.getInstance()) : Job() {
    override fun onRunJob(params: Job.Params): Job.Result {
        val notSentTransactions = accessInteractor.transactions
                .filterNot { it.status == TransactionStatus.SENT }

        if (notSentTransactions.isNotEmpty()) {
            // If the request below throws, these stay PENDING. They are still picked up on the
            // next run, because only SENT is filtered out.
            accessInteractor.replaceTransactions(notSentTransactions, TransactionStatus.PENDING)

            try {
                // A null body makes !! throw, which the catch below turns into RESCHEDULE.
                val response = accessInteractor.api
                        .syncTransactions(notSentTransactions)
                        .execute()
                        .body()!!

                // transactions without a matching error entry were accepted by the server
                val sentTransactions = notSentTransactions.filter { trans ->
                    response.errors?.none { error -> error.uuid == trans.uuid } ?: true
                }

                // List subtraction removes every element equal to one in sentTransactions, leaving
                // only the entries that have errors.
                val failedTransactions = notSentTransactions - sentTransactions

                accessInteractor.replaceTransactions(sentTransactions, TransactionStatus.SENT)

                if (failedTransactions.isEmpty()) {
                    return Job.Result.SUCCESS
                } else {
                    accessInteractor.replaceTransactions(failedTransactions, TransactionStatus.NOT_SENT)
                    return Job.Result.RESCHEDULE
                }
            } catch (e: Exception) {
                Timber.e(e)
                return Job.Result.RESCHEDULE
            }
        }

        // Reached when nothing is unsent, so there was no work to do.
        return Job.Result.SUCCESS
    }

    companion object {
        /**
         * Builds a request tagged "UploadTransactionsJob" that is set to start immediately.
         */
        fun jobRequest(): JobRequest.Builder = JobRequest.Builder("UploadTransactionsJob").startNow()
    }
}
