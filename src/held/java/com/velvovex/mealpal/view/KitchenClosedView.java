/*
 * Shows the kitchen-closed panel, which holds an opening-time title and subtitle, an email field
 * for inviting a friend, and a close icon. The constructor inflates the layout, binds views and
 * pulls managers from the app component. initialize must then store the host's listener, color the
 * panel for the current product, and choose between the standard title and the rubber title from
 * the city's time configuration. Clicks reach the host through InteractionListener, and an invite
 * is sent through FriendsManager's API while the button is disabled.
 */
package com.velvovex.mealpal.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.velvovex.mealpal.ErrorHandler;
import com.velvovex.mealpal.MPApp;
import com.velvovex.mealpal.R;
import com.velvovex.mealpal.api.MealPalApi;
import com.velvovex.mealpal.api.request.InvitesRequest;
import com.velvovex.mealpal.api.request.SourceAttributes;
import com.velvovex.mealpal.domain.CurrentCity;
import com.velvovex.mealpal.domain.KitchenMode;
import com.velvovex.mealpal.domain.ProductType;
import com.velvovex.mealpal.domain.TimeConfiguration;
import com.velvovex.mealpal.domain.WeekdayProduct;
import com.velvovex.mealpal.inject.component.DaggerAppComponent;
import com.velvovex.mealpal.inject.module.AppModule_ProvideTimeManagerFactory;
import com.velvovex.mealpal.manager.AnalyticsManager;
import com.velvovex.mealpal.manager.FilterManager;
import com.velvovex.mealpal.manager.FriendsManager;
import com.velvovex.mealpal.manager.FriendsManager$1;
import com.velvovex.mealpal.manager.PlannerManager;
import com.velvovex.mealpal.manager.TimeManager;
import com.velvovex.mealpal.service.identity.IdentityManager;
import com.velvovex.mealpal.utils.Localization;
import com.velvovex.mealpal.utils.UtilsApp;
import com.velvovex.mealpal.utils.ViewUtilsKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.threeten.bp.LocalTime;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class KitchenClosedView extends FrameLayout {

  @BindView(R.id.et_kitchen_closed_invite)
  public EditText etKitchenClosedInvite;
  @BindView(R.id.tv_kitchen_closed_title)
  public TextView tvKitchenClosedTitle;
  @BindView(R.id.tv_kitchen_closed_invite_msg)
  public TextView tvKitchenClosedInviteMsg;
  @BindView(R.id.tv_kitchen_closed_subtitle)
  public TextView tvKitchenClosedSubtitle;
  @BindView(R.id.tv_kitchen_closed_invite)
  public TextView btKitchenClosedInvite;
  @BindView(R.id.iv_kitchen_closed_space)
  public View ivKitchenClosedSpace;
  @BindView(R.id.pb_invite)
  public ProgressBar progressBar;
  @BindView(R.id.iv_close)
  public ImageView ivClose;

  /**
   * Starts false. While it is true, the invite button opens the invites screen instead of sending
   * another email.
   */
  public boolean invitationSent;

  /**
   * Set by initialize and cleared on detach. Every click handler checks it for null, so clicks
   * before initialize or after detach are ignored.
   */
  public InteractionListener interactionListener;
  public ProductType productType;

  public IdentityManager identityManager;
  public FilterManager filterManager;
  public PlannerManager plannerManager;
  public FriendsManager friendsManager;
  public TimeManager timeManager;

  public ErrorHandler errorHandler;

  /**
   * Inflation must come before ButterKnife.bind, because binding looks up required child ids and
   * would fail on an empty view.
   */
  public KitchenClosedView(Context context, AttributeSet attrs) {
    super(context, attrs);
    FrameLayout.inflate(getContext(), R.layout.view_kitchen_closed, this);
    ButterKnife.bind(this, this);
    DaggerAppComponent appComponent = (DaggerAppComponent) MPApp.Companion.getAppComponent();
    this.identityManager = appComponent.identityManagerProvider.get();
    this.filterManager = appComponent.filterManagerProvider.get();
    this.plannerManager = appComponent.plannerManagerProvider.get();
    this.friendsManager = appComponent.friendsManagerProvider.get();
    AnalyticsManager analyticsManager = appComponent.analyticsManagerProvider.get();
    this.timeManager = AppModule_ProvideTimeManagerFactory.provideTimeManager(appComponent.appModule);
    this.invitationSent = false;
  }

  /**
   * Call after construction. It reads filter, planner and identity state only at that moment, so a
   * later change of product or city shows only after another call.
   */
  public void initialize(InteractionListener interactionListener, ErrorHandler errorHandler) {
    this.interactionListener = interactionListener;
    this.errorHandler = errorHandler;

    this.productType = filterManager.getProductType();
    int spaceColor;
    if (productType == ProductType.lunch) {
      spaceColor = ContextCompat.getColor(getContext(), R.color.product_red);
    } else {
      spaceColor = ContextCompat.getColor(getContext(), R.color.product_violet);
    }
    btKitchenClosedInvite.setBackgroundResource(ViewUtilsKt.getButtonBackground(this.productType));
    ivKitchenClosedSpace.setBackgroundColor(spaceColor);

    final CurrentCity currentCity = plannerManager.getPlanner().getCurrentCity();
    PlannerManager planner = this.plannerManager;
    ProductType type = this.productType;
    // The city code falls back in order: the selected city, then the user's city, then the literal
    // "default". That code and the product select the time configuration, which may be null.
    final String cityCode = this.filterManager.getSelectedCity() != null ?
            this.filterManager.getSelectedCity().getCityCode() :
            (MPApp.Companion.getInstance().identityManager.getUser() != null ?
                    MPApp.Companion.getInstance().identityManager.getUser().getCity().getCityCode() :
                    "default");
    final TimeConfiguration configuration = planner.getTimeConfiguration(type, cityCode);
    final WeekdayProduct detail = filterManager.getWeekdayProduct();

    // The rubber path is considered only when the weekday's kitchen is closed, the city has
    // mealpalNow on, and a holiday entry exists with an empty name. Any other case, including a
    // null weekday product or city, uses the standard title.
    if (detail != null && detail.getKitchenMode() == KitchenMode.closed && currentCity != null && currentCity.getMealpalNow() && detail.getHoliday() != null && TextUtils.isEmpty(detail.getHoliday().getName())) {
      final TimeManager timeManager = this.timeManager;
      final ZonedDateTime now = TimeManager.toZonedDateTime(timeManager.now(currentCity.getTimeZone()));
      final TimeManager timeManager2 = this.timeManager;
      // nowOpenTime is the city's current date and zone with the time of day replaced by the
      // mealpalNow open time; for example, "17:30" becomes today at 17:30 in that zone. It stays
      // null without a configuration or without that time.
      ZonedDateTime nowOpenTime;
      if (configuration != null) {
        final ZonedDateTime currentTime = TimeManager.toZonedDateTime(timeManager2.now(currentCity.getTimeZone()));
        final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm");
        final String mealpalNowOpenTime = configuration.getMealpalNowOpenTime();
        if (mealpalNowOpenTime != null) {
          nowOpenTime = currentTime.with(LocalTime.parse(mealpalNowOpenTime, formatter));
        } else {
          nowOpenTime = null;
        }
      } else {
        nowOpenTime = null;
      }
      // setupRubberKitchenInfo is reached only with a non-null nowOpenTime, so it can rely on
      // configuration and its mealpalNow open time both being present.
      if (nowOpenTime != null && now.x(nowOpenTime)) {
        this.setupRubberKitchenInfo(configuration);
      } else {
        this.setupStandardKitchenInfo(configuration);
      }
    } else {
      this.setupStandardKitchenInfo(configuration);
    }
    // The close icon shows only when the user also holds a membership for the other product. Lunch
    // is checked against dinner, and any other product against lunch.
    if (this.productType == ProductType.lunch) {
      if (this.identityManager.getMembership(ProductType.dinner) != null) {
        this.ivClose.setVisibility(View.VISIBLE);
      } else {
        this.ivClose.setVisibility(View.GONE);
      }
    } else if (this.identityManager.getMembership(ProductType.lunch) != null) {
      this.ivClose.setVisibility(View.VISIBLE);
    } else {
      this.ivClose.setVisibility(View.GONE);
    }
  }

  /**
   * With no configuration, the title keeps its layout text. The open time must be in "HH:mm" form.
   */
  public void setupStandardKitchenInfo(TimeConfiguration configuration) {
    if (configuration == null) {
      return;
    }
    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm");
    LocalTime openTime = LocalTime.parse(configuration.getOpenTime(), formatter);
    this.setTitleText(openTime);
  }

  /**
   * Expects a user with a city, because its country code picks the formatter for the open time.
   * The product name and the formatted time are both lower-cased before they go into the rubber
   * strings.
   */
  private void setupRubberKitchenInfo(TimeConfiguration configuration) {
    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm");
    LocalTime openTime = LocalTime.parse(configuration.getMealpalNowOpenTime(), formatter);
    DateTimeFormatter localFormatter = Localization.getTimeFormatter(this.identityManager.getUser().getCity().getCountryCode());
    String openedTime = localFormatter.format(openTime);
    Resources resources = this.getContext().getResources();
    String productName;
    if (this.productType == ProductType.lunch) {
      productName = resources.getString(R.string.lunch);
    } else {
      productName = resources.getString(R.string.dinner);
    }
    String lunchOrDinnerString = resources.getString(R.string.kitchen_closed_title_rubber, productName.toLowerCase());

    this.tvKitchenClosedTitle.setText(lunchOrDinnerString);
    String message = resources.getString(R.string.kitchen_closed_subtitle_rubber, openedTime.toLowerCase());
    this.tvKitchenClosedSubtitle.setText(message);
  }

  private void setTitleText(LocalTime openTime) {
    // The "ha" pattern drops minutes: 17:00 and 17:30 both give "5PM", which the replace turns
    // into "5pm".
    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("ha");
    String timeString = formatter.format(openTime);
    timeString = timeString.replace("AM", "am").replace("PM", "pm");
    this.tvKitchenClosedTitle.setText(getResources().getString(R.string.kitchen_closed_title, timeString));
  }

  @OnClick(R.id.iv_close)
  public void onBtKitchenClosedDismissClick() {
    final InteractionListener listener = this.interactionListener;
    if (listener != null) {
      listener.onDismiss();
    }
  }

  @OnClick(R.id.tv_kitchen_closed_invite)
  public void onBtKitchenClosedInviteClicked() {
    // Three outcomes: after a sent invitation, open the invites screen; with an empty field, show
    // a snackbar; otherwise send the typed text as one invitation.
    if (invitationSent) {
      final InteractionListener interactionTypesListener = this.interactionListener;
      if (interactionTypesListener != null) {
        interactionTypesListener.openInvites();
      }
    } else if (TextUtils.isEmpty(this.etKitchenClosedInvite.getText())) {
      Snackbar.make(this.etKitchenClosedInvite, R.string.kitchen_closed_please_enter_the_email, 0).show();
    } else {
      // Hide the soft keyboard before sending
      View inviteInput = this.etKitchenClosedInvite;
      Gson gson = UtilsApp.gson;
      if (inviteInput != null) {
        ((InputMethodManager) inviteInput.getContext().getSystemService("input_method"))
                .hideSoftInputFromWindow(inviteInput.getWindowToken(), 0);
      }
      // The button is disabled before the request starts, so another tap cannot send a duplicate
      // while the call is pending.
      this.setInProgress(true);
      final ArrayList<String> emails = new ArrayList<String>();
      // The field text is sent as typed, with no trimming and no address check.
      emails.add(this.etKitchenClosedInvite.getText().toString());
      FriendsManager friendsManager = this.friendsManager;
      SourceAttributes.Location location = SourceAttributes.Location.KITCHEN_CLOSED;
      KitchenClosedView$1 listener = new KitchenClosedView$1(this);
      MealPalApi api = friendsManager.api;
      ArrayList<InvitesRequest.Email> emailList = new ArrayList<>();
      for (String email : emails) {
        emailList.add(new InvitesRequest.Email(email));
      }
      // The request carries the email entries, KITCHEN_CLOSED as the source location, and the
      // client info held by the API object.
      InvitesRequest request = new InvitesRequest(emailList, location, api.clientInfo.get());
      // Results are observed on the Android main thread, so the FriendsManager$1 subscriber can
      // touch widgets.
      api.service.bulkEmailInvitations(request).subscribeOn(Schedulers.e).observeOn(AndroidSchedulers.mainThread())
              .subscribe(new FriendsManager$1(friendsManager, listener));
    }
  }

  @Override
  public void onDetachedFromWindow() {
    // Dropping the listener and error handler here stops later clicks from reaching a host that
    // may be gone.
    super.onDetachedFromWindow();
    this.interactionListener = null;
    this.errorHandler = null;
  }

  private void setInProgress(boolean inProgress) {
    if (inProgress) {
      this.btKitchenClosedInvite.setEnabled(false);
      this.progressBar.setVisibility(View.VISIBLE);
    } else {
      this.progressBar.setVisibility(View.GONE);
      this.btKitchenClosedInvite.setEnabled(true);
    }
  }

  public static void setInProgressFor(KitchenClosedView view, boolean inProgress) {
    view.setInProgress(inProgress);
  }

  /**
   * Implemented by the host: onDismiss for the close icon, and openInvites for the invite button
   * once an invitation has been sent.
   */
  public interface InteractionListener
  {
    void onDismiss();

    void openInvites();
  }
}
