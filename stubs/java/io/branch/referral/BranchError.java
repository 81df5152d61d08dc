/* Stand-in for the Branch SDK's error (see Branch.java). */
package io.branch.referral;

public class BranchError {
    public static final int ERR_BRANCH_INIT_FAILED = -104;
    private final String message;
    private final int errorCode;

    public BranchError(String message, int errorCode) {
        this.message = message;
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
