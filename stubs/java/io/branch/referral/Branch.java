/*
 * Stand-in for the Branch link service's SDK (its servers can't be reached here): the members the
 * app calls. A session reads the referring parameters from the opening link itself: the link's
 * query parameters, with "+clicked_branch_link" true when the app was opened from a link.
 */
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import org.json.JSONException;
import org.json.JSONObject;

public final class Branch {
    private static Branch instance;

    private Branch() {
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) instance = new Branch();
        return instance;
    }

    public static synchronized Branch getInstance() {
        return instance;
    }

    /** Sessions keep nothing between inits here, so there is nothing to reset. */
    public void resetUserSession() {
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder();
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static final class InitSessionBuilder {
        private Uri data;
        private BranchReferralInitListener callback;

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public void init() {
            JSONObject params = new JSONObject();
            try {
                params.put("+clicked_branch_link", data != null);
                if (data != null && data.isHierarchical()) {
                    for (String name : data.getQueryParameterNames()) params.put(name, data.getQueryParameter(name));
                }
            } catch (JSONException e) {
                if (callback != null) callback.onInitFinished(null, new BranchError(e.getMessage(), BranchError.ERR_BRANCH_INIT_FAILED));
                return;
            }
            if (callback != null) callback.onInitFinished(params, null);
        }
    }
}
