/*
 * Holds a one-way cancelled flag and passes cancellation on to an optional listener and to a
 * platform CancellationSignal that is made on demand. cancel() sets the flag under the lock, then
 * calls both outside it while cancelInProgress is true. setOnCancelListener waits for that to end.
 * A listener set after cancelling is called at once, and a signal created after cancelling is
 * cancelled as soon as it is made.
 */
package app.cancel;

import android.os.Build;
import android.os.CancellationSignal;

import androidx.core.os.OperationCanceledException;

public final class CancelSignal {
  public interface OnCancelListener {
    void onCancel();
  }

  private boolean canceled;
  private OnCancelListener onCancelListener;
  private Object cancellationSignal;
  // True while cancel() is notifying the listener and the platform signal.
  private boolean cancelInProgress;

  public void cancel() {
    final OnCancelListener listener;
    final Object signal;

    // Only the first call gets past this check; later calls return without notifying anything.
    synchronized (this) {
      if (canceled) {
        return;
      }

      canceled = true;
      cancelInProgress = true;
      listener = onCancelListener;
      signal = cancellationSignal;
    }

    // The callbacks run without holding the lock. The finally block clears the in-progress flag
    // and wakes waiters even if a callback throws.
    try {
      if (listener != null) {
        listener.onCancel();
      }
      if (signal != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        ((CancellationSignal) signal).cancel();
      }
    } finally {
      synchronized (this) {
        cancelInProgress = false;
        notifyAll();
      }
    }
  }

  public void setOnCancelListener(OnCancelListener listener) {
    synchronized (this) {
      waitForCancelComplete();
      if (onCancelListener == listener) {
        return;
      }
      onCancelListener = listener;
      if (!canceled || listener == null) {
        return;
      }
    }
    listener.onCancel();
  }

  public Object getCancellationSignal() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
      return null;
    }
    synchronized (this) {
      if (cancellationSignal == null) {
        cancellationSignal = new CancellationSignal();
        if (canceled) {
          ((CancellationSignal) cancellationSignal).cancel();
        }
      }
      return cancellationSignal;
    }
  }

  public void throwIfCanceled() {
    if (isCanceled()) {
      throw new OperationCanceledException();
    }
  }

  /**
   * Called only with the lock held, as wait() requires. An interrupt is swallowed and the loop
   * keeps waiting.
   */
  private void waitForCancelComplete() {
    while (cancelInProgress) {
      try {
        wait();
      } catch (InterruptedException ignored) {
      }
    }
  }

  public boolean isCanceled() {
    synchronized (this) {
      return canceled;
    }
  }
}
