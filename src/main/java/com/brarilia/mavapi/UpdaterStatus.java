/*
 * A small state machine that guards one update run: the run moves through the states with
 * trySetStatus while another thread may call stop. STOPPED is sticky and refuses every later
 * trySetStatus until reset. DONE is the only state from which stop is refused.
 */
package com.brarilia.mavapi;

/**
 * The state of an update run. It is read by the run and changed by a stop request from another
 * thread, so every access is synchronized.
 */
public class UpdaterStatus {

    public enum STATUS {
        IDLE,
        CHECKING,
        DOWNLOADING,
        DONE,
        STOPPED
    }

    public enum AbortResponse {
        STOPPED,
        ALREADY_DONE
    }

    private STATUS status = STATUS.IDLE;

    /**
     * Must be called before a new run; otherwise a stop from the previous run would keep refusing
     * every transition.
     */
    public synchronized void reset() {
        status = STATUS.IDLE;
    }

    /**
     * @return false, leaving the status as it is, once the run was stopped
     */
    public synchronized boolean trySetStatus(STATUS newStatus) {
        if (status == STATUS.STOPPED) {
            return false;
        }
        status = newStatus;
        return true;
    }

    public synchronized boolean isStopped() {
        return status == STATUS.STOPPED;
    }

    /**
     * Stops the run, unless it already reached DONE: from there the new files are being
     * installed, which can't be stopped.
     */
    public synchronized AbortResponse stop() {
        if (status == STATUS.DONE) {
            return AbortResponse.ALREADY_DONE;
        }
        status = STATUS.STOPPED;
        return AbortResponse.STOPPED;
    }
}
