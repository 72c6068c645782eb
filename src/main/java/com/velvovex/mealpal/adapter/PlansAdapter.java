/*
 * RecyclerView adapter that shows one add-on plan card per AddonPlanResponse in plans. It observes
 * the view model's upsell state for the fragment's view lifecycle, forwards each state to the
 * InteractionListener, and hides the loading overlay on the card tapped last. A tap on a card's
 * add button records that card as selectedHolder and then either asks for a payment card or
 * reports the chosen plan. loading, city and productType are only read at bind time, so a change
 * to them shows after the next rebind.
 */
package com.velvovex.mealpal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.api.ApiError;
import com.velvovex.mealpal.api.response.AddonPlanResponse;
import com.velvovex.mealpal.api.response.MealKits;
import com.velvovex.mealpal.databinding.ViewAddonPlanButterflyBinding;
import com.velvovex.mealpal.domain.City;
import com.velvovex.mealpal.domain.MealPalUser;
import com.velvovex.mealpal.domain.PaymentCard;
import com.velvovex.mealpal.domain.ProductType;
import com.velvovex.mealpal.model.states.UpsellState;
import com.velvovex.mealpal.viewmodel.UpsellViewModel;

import java.util.ArrayList;
import java.util.List;

public class PlansAdapter extends RecyclerView.Adapter {

    /**
     * Replaceable from outside; callers must notify the adapter after changing it. getItemCount
     * treats null as an empty list.
     */
    public List<AddonPlanResponse> plans = new ArrayList<>();
    public MealPalUser user;
    public Context context;
    /**
     * Set in onClick and never cleared here; ERROR and SUCCESS hide its loading overlay.
     */
    public PlanViewHolder selectedHolder;
    /**
     * Copied into each holder during binding, so cards already bound keep the old listener until
     * they are rebound.
     */
    public InteractionListener listener;
    public boolean loading;
    public City city;
    public ProductType productType;

    /**
     * The fragment must already have a view, or getViewLifecycleOwner throws. Observation ends
     * when that view is destroyed. The context is taken once, here.
     */
    public PlansAdapter(final Fragment fragment,
                        MealPalUser mealPalUser,
                        UpsellViewModel viewModel, ProductType productType, City city) {
        this.context = fragment.getContext();
        this.user = mealPalUser;
        this.loading = false;
        this.city = city;
        this.productType = productType;
        viewModel.upsellStateLiveData.observe(fragment.getViewLifecycleOwner(), upsellState -> {
            onUpsellStateChanged(upsellState);
        });
    }

    /**
     * ERROR and SUCCESS hide the tapped card's overlay before notifying. IN_PROGRESS and CANCELLED
     * only notify, and SUCCESS reports the productType this adapter was built with.
     */
    public final void onUpsellStateChanged(UpsellState state){
        switch (state.getCode()){
            case ERROR:
                if(selectedHolder!=null){
                    selectedHolder.binding.loadingContainer.setVisibility(View.GONE);
                }
                if(listener!=null){
                    // fromThrowable returns an ApiError with default fields when the state carries
                    // no throwable.
                    listener.onError(ApiError.fromThrowable(state.getThrowable()));
                }
                break;
            case IN_PROGRESS:
                if(listener!=null){
                    listener.onLoading();
                }
                break;
            case SUCCESS:
                if(selectedHolder!=null){
                    selectedHolder.binding.loadingContainer.setVisibility(View.GONE);
                }
                if(listener!=null){
                    listener.onSuccess(productType);
                }
                break;
            case CANCELLED:
                if(listener!=null){
                    listener.onCancelled();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final int getItemCount() {
        return plans == null ? 0 : plans.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlanViewHolder planHolder = (PlanViewHolder) holder;

        AddonPlanResponse plan = plans.get(position);

        planHolder.plan = plan;
        planHolder.listener = listener;

        planHolder.binding.titleText.setText(plan.getPlanBoxTitle());
        planHolder.binding.priceText.setText(plan.getPlanBoxPrice());
        MealKits planMealKits = plan.getPlanMealKits();
        // The line is built from meal-credit counts only for city code SGP with a standard kit;
        // otherwise the plan's preheading text is used.
        if (this.city != null && this.city.getCityCode() != null
                && this.city.getCityCode().contentEquals("SGP") && planMealKits != null
                && planMealKits.getStandard() != null) {

            String standardMealsText;
            String hawkerMealsText;
            MealKits.MealKit standard = planMealKits.getStandard();

            // The credit count is passed twice: once to choose the plural form and once as the
            // format argument.
            standardMealsText = context.getResources()
                    .getQuantityString(
                            R.plurals.standard_meal_plurals,
                            standard.getMeal_credits_issued(),
                            standard.getMeal_credits_issued());

            MealKits.MealKit hawker = planMealKits.getHawker();
            if(hawker!=null){
                hawkerMealsText = context.getResources()
                    .getQuantityString(
                            R.plurals.hawker_meal_plurals,
                            hawker.getMeal_credits_issued(),
                            hawker.getMeal_credits_issued());
            } else hawkerMealsText = "";

            // Joins the parts. Standard alone gives the standard text; with hawker as well, the
            // result is standard text, the "and" string, then hawker text. A missing hawker kit
            // adds nothing.
            String cyclePeriodText = "";
            if(!TextUtils.isEmpty(standardMealsText)){
                cyclePeriodText = cyclePeriodText + standardMealsText;
            }
            if(!TextUtils.isEmpty(hawkerMealsText)){
                if(!TextUtils.isEmpty(standardMealsText)){
                    cyclePeriodText = cyclePeriodText
                            + context.getString(R.string.plan_addon_meals_included_and);
                }
                cyclePeriodText = cyclePeriodText + hawkerMealsText;
            }
            planHolder.binding.cyclePeriodText.setText(cyclePeriodText);

        } else {
            if(plan.getPlanPreheadingText()!=null){
                planHolder.binding.cyclePeriodText.setText(plan.getPlanPreheadingText());
            } else {
                // The text is set explicitly because a recycled holder still shows the previous
                // plan's text.
                planHolder.binding.cyclePeriodText.setText("");
            }
        }

        // The description and its spacer are shown or hidden together, and both are reset on every
        // bind for recycled holders.
        if(plan.getPlanDescriptionText()!=null){
            planHolder.binding.upcomingText.setText(plan.getPlanDescriptionText());
            planHolder.binding.upcomingText.setVisibility(View.VISIBLE);
            planHolder.binding.spaceText.setVisibility(View.VISIBLE);
        } else {
            planHolder.binding.upcomingText.setVisibility(View.GONE);
            planHolder.binding.spaceText.setVisibility(View.GONE);
        }

        if(loading){
            planHolder.binding.loadingContainer.setVisibility(View.VISIBLE);
        } else {
            planHolder.binding.loadingContainer.setVisibility(View.GONE);
        }

        // Any product type other than lunch, including null, gets the dinner background.
        if(productType == ProductType.lunch) {
            planHolder.binding.addPlanText.setBackground(ContextCompat.getDrawable(context,R.drawable.background_plan_box_lunch));
        } else {
            planHolder.binding.addPlanText.setBackground(ContextCompat.getDrawable(context,R.drawable.background_plan_box_dinner));
        }

        // The holder handles its own click, using the plan and listener stored on it above.
        planHolder.binding.addPlanText.setOnClickListener(planHolder);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same layout.
        return new PlanViewHolder(parent);
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    private static ViewAddonPlanButterflyBinding inflateBinding(ViewGroup parent) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return DataBindingUtil.inflate(layoutInflater,
                R.layout.view_addon_plan_butterfly, parent, false);
    }

    /**
     * An inner class so that onClick can set the adapter's selectedHolder and read its user.
     */
    public class PlanViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ViewAddonPlanButterflyBinding binding;
        public AddonPlanResponse plan;
        public InteractionListener listener;


        private PlanViewHolder(ViewAddonPlanButterflyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public PlanViewHolder(ViewGroup parent) {
            this(inflateBinding(parent));
        }

        @Override
        public final void onClick(View v) {
            // Recorded before the card check, so the payment-card path also marks this card as
            // selected.
            selectedHolder = this;
            PaymentCard activeCard = user.getActivePaymentCard();
            // A card without an id counts as no card. user must be non-null here.
            if (activeCard==null || activeCard.getId()==null){
                if(listener!=null){
                    listener.onPaymentCardRequired();
                }
            } else {
                if(listener!=null){
                    listener.onPlanSelected(plan);
                }
            }
        }
    }

    /**
     * Callbacks for the hosting screen: taps raise onPlanSelected and onPaymentCardRequired, and
     * upsell states raise the other four.
     */
    public interface InteractionListener{
        void onPlanSelected(AddonPlanResponse plan);
        void onLoading();
        void onError(ApiError error);
        void onSuccess(ProductType productType);
        void onPaymentCardRequired();
        void onCancelled();
    }
}
