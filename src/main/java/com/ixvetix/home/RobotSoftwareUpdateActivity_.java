/*
 * Extends RobotSoftwareUpdateActivity with view-binding hooks, a per-class bean map, a UI-thread
 * hand-off for every OTA status handler, and a builder for launching the screen. During onCreate,
 * its own OnViewChangedNotifier is made the current one while init_ and the parent's onCreate run.
 * The previous notifier is then restored and the layout is inflated. Each setContentView overload
 * fires that notifier, so listeners registered during creation see the views. Each status handler
 * wraps the parent's version in a Runnable for UiThreadExecutor. IntentBuilder_ picks how the
 * launch happens from what it was built with.
 */
package com.ixvetix.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RobotSoftwareUpdateActivity_
  extends RobotSoftwareUpdateActivity
  implements BeanHolder, HasViews
{

  /**
   * Holds the listeners registered while it is the current notifier; it is fired after every
   * setContentView so they can look up views.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Keyed by class, so there is at most one bean per class and putBean replaces any earlier one;
   * getBean returns null for a class never put.
   */
  private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflated after the notifier is restored; the override below then notifies this activity's
    // own listeners.
    setContentView(R.layout.activity_robot_software_update);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Satisfies HasViews, so listeners fired by the notifier can find views in this activity.
    return findViewById(id);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static RobotSoftwareUpdateActivity_.IntentBuilder_ intent(Context context) {
    return new RobotSoftwareUpdateActivity_.IntentBuilder_(context);
  }

  public static RobotSoftwareUpdateActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new RobotSoftwareUpdateActivity_.IntentBuilder_(fragment);
  }

  public static RobotSoftwareUpdateActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new RobotSoftwareUpdateActivity_.IntentBuilder_(supportFragment);
  }

  @SuppressWarnings("unchecked")
  public<T> T getBean(Class<T> beanClass) {
    return ((T) beans_.get(beanClass));
  }

  @SuppressWarnings("unchecked")
  public<T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  protected void handleOtaAvailableStatus() {
    // The empty id and zero delay hand the parent handler to the UI thread with no wait, so
    // callers may report a status from any thread.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        RobotSoftwareUpdateActivity_.super.handleOtaAvailableStatus();
      }
    }, 0L);
  }

  @Override
  protected void handleOtaRequestStartedStatus() {
    // Same UI-thread hand-off as the other status handlers; only the parent method called differs.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        RobotSoftwareUpdateActivity_.super.handleOtaRequestStartedStatus();
      }
    }, 0L);
  }

  @Override
  protected void handleOtaRequestFailedStatus() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        RobotSoftwareUpdateActivity_.super.handleOtaRequestFailedStatus();
      }
    }, 0L);
  }

  @Override
  protected void handleOtaRequestSuccessfulStatus() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        RobotSoftwareUpdateActivity_.super.handleOtaRequestSuccessfulStatus();
      }
    }, 0L);
  }

  @Override
  protected void handleOtaRetryAvailableStatus() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        RobotSoftwareUpdateActivity_.super.handleOtaRetryAvailableStatus();
      }
    }, 0L);
  }

  @Override
  protected void handleOtaRetryUnavailableStatus() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        RobotSoftwareUpdateActivity_.super.handleOtaRetryUnavailableStatus();
      }
    }, 0L);
  }

  @Override
  protected void handleSoftwareUpToDateStatus() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        RobotSoftwareUpdateActivity_.super.handleSoftwareUpToDateStatus();
      }
    }, 0L);
  }

  @Override
  protected void handleOtaUnavailableStatus() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        RobotSoftwareUpdateActivity_.super.handleOtaUnavailableStatus();
      }
    }, 0L);
  }

  @Override
  protected void handleOtaUnknownStatus() {
    // Unknown status goes through the same path, so the parent handler never runs on the caller's
    // thread here.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        RobotSoftwareUpdateActivity_.super.handleOtaUnknownStatus();
      }
    }, 0L);
  }

  /**
   * Empty, but still called before the parent's onCreate while this activity's notifier is
   * current.
   */
  private void init_(Bundle savedInstanceState) {
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<RobotSoftwareUpdateActivity_.IntentBuilder_> {

    /**
     * At most one of these two fields is set, and only by the matching constructor; both stay null
     * for a plain Context.
     */
    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, RobotSoftwareUpdateActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's host activity becomes the context, while the fragment is kept so the result
      // can be delivered back to it.
      super(fragment.getActivity(), RobotSoftwareUpdateActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), RobotSoftwareUpdateActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Precedence: support fragment, then framework fragment, then an Activity context; only a
      // non-Activity context skips the request code.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A non-Activity context cannot receive a result, so requestCode is dropped and the
            // activity is just started.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // Built from the stored context so callers can keep chaining after the launch.
      return new PostActivityStarter(context);
    }

  }

}
