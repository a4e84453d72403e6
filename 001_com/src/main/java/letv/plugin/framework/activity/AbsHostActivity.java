package letv.plugin.framework.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * This activity is used to control the lifecycle of widget activity
 */
public abstract class AbsHostActivity extends Activity {

    /**
     * The state of an activity.
     */
    public enum State {
        INVALIDE, // none of the lifecycle callback
        CREATED, // onCreate has been called
        STARTED, // onStart has been called
        RESUMED, // onResume has been called
        RESTARTED, // onRestart has been called
        PAUSED, // onPause has been called
        STOPPED, // onStop has been called
        DESTROYED // onDestroy has been called
    }

    /**
     * Starts as INVALIDE until the first lifecycle callback runs; each override sets the new state
     * only after its super call returns.
     */
    private State mState = State.INVALIDE;

    public State getState() {
        return mState;
    }

    /**
     * True only between onResume and the next onPause; RESTARTED, STARTED and the others all count
     * as not resumed.
     */
    public boolean isActivityResumed() {
        return mState == State.RESUMED;
    }

    public boolean isActivityDestroyed() {
        return mState == State.DESTROYED;
    }

    /**
     * Subclasses name the widget activity class this host runs inside itself.
     */
    public abstract String getNestedActivityClassName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mState = State.CREATED;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mState = State.STARTED;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mState = State.RESTARTED;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mState = State.RESUMED;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mState = State.PAUSED;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mState = State.STOPPED;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mState = State.DESTROYED;
    }

}
