/*
 * Builds the add-robot list: section headers with an optional spinner, robot entries drawn as
 * cards or content blocks, end-image cards, a learn-more block and clickable text, each chosen by
 * the item's type. getItemViewType returns the item's own type. onCreateViewHolder maps that type
 * to a view and holder class, and onBindViewHolder casts the item at the position to the matching
 * model class and fills the holder. Every interactive element reports through notifyItemClicked to
 * one listener, which may be null. Items are added one at a time with equals-based deduplication,
 * and each add or clear redraws the whole list.
 */
package com.ixvetix.home.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessory;
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessoryType;
import com.ixvetix.common.ui.view.contentblocks.ContentBlockActionHandler;
import com.ixvetix.common.ui.view.contentblocks.ContentBlockData;
import com.ixvetix.common.ui.view.contentblocks.ContentBlockMode;
import com.ixvetix.common.ui.view.contentblocks.ContentBlockView;
import com.ixvetix.core.platform.resources.DynamicResourcesUtils;
import com.ixvetix.home.R;
import com.ixvetix.home.model.BaseRobotTypeListItem;
import com.ixvetix.home.model.ClickableTextItem;
import com.ixvetix.home.model.IBaseListItem;
import com.ixvetix.home.model.RobotTypeEndImage;
import com.ixvetix.home.model.RobotTypeListItem;
import com.ixvetix.home.model.RobotTypeListLearnMore;
import com.ixvetix.home.model.RobotTypeListSection;
import com.ixvetix.home.ui.discovery.AddRobotCardView;
import com.ixvetix.home.ui.discovery.EndImageCardView;
import com.ixvetix.home.ui.discovery.ImageHeaderCardView;
import com.ixvetix.home.util.ImageFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RobotTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final OnRobotItemListener mListener;

    /**
     * Items in display order, indexed by adapter position. add never inserts an item equal to one
     * already held.
     */
    private final List<BaseRobotTypeListItem> mItems = new ArrayList<>();

    public interface OnRobotItemListener {
        void onItemClick(BaseRobotTypeListItem item);
    }

    /**
     * The listener may be null; clicks are then ignored.
     */
    public RobotTypeAdapter(@NonNull Context context, @Nullable OnRobotItemListener listener) {
        mContext = context;
        mListener = listener;
    }

    public RobotTypeAdapter(@NonNull Context context) {
        // Falls back to the Context as listener only when it implements OnRobotItemListener.
        this(context, (context instanceof OnRobotItemListener) ? (OnRobotItemListener) context : null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Types with no case here, including ROBOT_CATEGORY_ROOMBA_ITEM and
        // ROBOT_CATEGORY_BRAAVA_ITEM, fall to the default ImageHeaderCardView. onBindViewHolder
        // lists those two types next to every type handled here, so they cannot share a value with
        // any case.
        switch (viewType) {
            case IBaseListItem.SECTION:
                view = LayoutInflater.from(mContext).inflate(R.layout.list_add_robot_section_header, parent, false);
                return new Section(view);

            case BaseRobotTypeListItem.LEARN_MORE_ITEM:
                ContentBlockView blockView = new ContentBlockView(mContext, null, 0);
                blockView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.background_primary));
                return new LearnMoreItem(blockView);

            case BaseRobotTypeListItem.DISCOVERED_ITEM:
                // Discovered robots get a card with a set-up button, and the holder is created as
                // not owned.
                AddRobotCardView cardView = createCardView();
                return new RobotTypeItem(cardView, false);

            case BaseRobotTypeListItem.END_IMAGE_ITEM:
                EndImageCardView endImageCardView = createEndImageCardView();
                return new RobotTypeItem(endImageCardView, false);

            case BaseRobotTypeListItem.LIST_ITEM:
            case BaseRobotTypeListItem.DISCOVERED_OWNED_ITEM:
            case BaseRobotTypeListItem.DEMO_ROBOT_ITEM:
                ContentBlockView contentBlockView = new ContentBlockView(mContext, null, 0);
                contentBlockView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.background_primary));
                // DISCOVERED_OWNED_ITEM is the only type created with the owned flag; for that
                // type fillData replaces the icon with the owned-robot drawable.
                return new RobotTypeItem(contentBlockView, (viewType == BaseRobotTypeListItem.DISCOVERED_OWNED_ITEM));

            case BaseRobotTypeListItem.CLICKABLE_TEXT_ITEM:
                CustomTextView textView = createClickableTextView();
                return new ClickableTextViewItem(textView);

            default:
                ImageHeaderCardView imageCardView = createImageCardView();
                return new RobotTypeItem(imageCardView, false);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type decides both the model class to cast to and which fillData overload runs. An
        // item whose getItemType doesn't match its class fails the cast: a LIST_ITEM must be a
        // RobotTypeListItem. Types not listed bind nothing.
        final int type = getItemViewType(position);
        switch (type) {
            case BaseRobotTypeListItem.LIST_ITEM:
            case BaseRobotTypeListItem.DISCOVERED_ITEM:
            case BaseRobotTypeListItem.DISCOVERED_OWNED_ITEM:
            case BaseRobotTypeListItem.ROBOT_CATEGORY_ROOMBA_ITEM:
            case BaseRobotTypeListItem.ROBOT_CATEGORY_BRAAVA_ITEM:
            case BaseRobotTypeListItem.DEMO_ROBOT_ITEM:
                // All six robot types share one overload; the view class built in
                // onCreateViewHolder decides what it draws. The category types land on the
                // ImageHeaderCardView branch.
                RobotTypeListItem item = (RobotTypeListItem) mItems.get(position);
                ((RobotTypeItem) holder).fillData(item, type);
                break;
            case BaseRobotTypeListItem.END_IMAGE_ITEM:
                RobotTypeEndImage endImage = (RobotTypeEndImage) mItems.get(position);
                ((RobotTypeItem) holder).fillData(endImage, type);
                break;
            case IBaseListItem.SECTION:
                RobotTypeListSection section = (RobotTypeListSection) mItems.get(position);
                Section sectionHolder = (Section) holder;
                sectionHolder.setText(section.getTitle());
                // The spinner flag comes from the section model, so a section can show scanning
                // progress while items are still being added below it.
                sectionHolder.setVisibleProgressBar(section.isVisibleSpinner());
                break;
            case BaseRobotTypeListItem.LEARN_MORE_ITEM:
                RobotTypeListLearnMore learnMore = (RobotTypeListLearnMore) mItems.get(position);
                ((LearnMoreItem) holder).fillData(learnMore);
                break;
            case BaseRobotTypeListItem.CLICKABLE_TEXT_ITEM:
                ClickableTextItem clickableTextItem = (ClickableTextItem) mItems.get(position);
                ((ClickableTextViewItem) holder).fillData(clickableTextItem);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void add(BaseRobotTypeListItem item) {
        // Deduplication relies on the model's equals; an equal item is dropped without a redraw.
        if (!mItems.contains(item)) {
            mItems.add(item);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    private class Section extends RecyclerView.ViewHolder {
        private final TextView textView;
        private final ProgressBar progressBar;

        public Section(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.addRobotSectionTitle);
            progressBar = itemView.findViewById(R.id.addRobotSectionSpinner);
        }

        public void setText(String text) {
            textView.setText(text);
        }

        public void setVisibleProgressBar(boolean isVisible) {
            // INVISIBLE rather than GONE keeps the spinner's space, so the header doesn't shift
            // when the spinner toggles.
            progressBar.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private class RobotTypeItem extends RecyclerView.ViewHolder {
        private final View itemRow;
        /**
         * Fixed when the holder is created. Holders are only reused for the same view type, so the
         * flag stays correct across rebinding.
         */
        private boolean isOwned;

        public RobotTypeItem(View itemView, boolean isOwned) {
            super(itemView);
            itemRow = itemView;
            this.isOwned = isOwned;
        }

        public void fillData(@NonNull RobotTypeListItem robotItem, int type) {
            // Looks up a dynamic image by icon id first and uses the item's static icon resource
            // when the lookup returns 0. For example, with no dynamic match getIcon() supplies the
            // drawable.
            int imageResId = DynamicResourcesUtils.getImageResource(mContext, robotItem.getIconId());
            if (imageResId == 0) imageResId = robotItem.getIcon();

            Drawable drawable = mContext.getResources().getDrawable(imageResId);
            String description = robotItem.getDescription();
            // Branches on the concrete view made in onCreateViewHolder; the type argument is not
            // consulted here.
            if (itemRow instanceof ImageHeaderCardView) {
                ImageHeaderCardView imageCardItem = (ImageHeaderCardView) itemRow;
                imageCardItem.setContent(robotItem.getName(), description, drawable);
                // The click listener is set again on every bind so a recycled card reports the
                // item it now shows.
                imageCardItem.setOnClickListener(view -> notifyItemClicked(robotItem));
            } else if (itemRow instanceof ContentBlockView) {
                ContentBlockView blockItem = (ContentBlockView) itemRow;

                Drawable ownedDrawable = drawable;
                if (isOwned) {
                    // Only owned content-block rows swap in the owned-robot drawable; card rows
                    // always use the plain icon.
                    ownedDrawable = ImageFactory.getOwnedRobotDrawable(mContext, drawable);
                }
                String firstLineText = robotItem.getName();

                // A new ImageView is built on each bind and handed to the block as its image.
                ImageView imageView = new ImageView(mContext);
                imageView.setImageDrawable(ownedDrawable);

                // One accessory, a disclosure indicator at the end; Arrays.asList gives a
                // fixed-size list, so it is copied into the ArrayList passed to ContentBlockData.
                List<ContentBlockAccessory> accessories = Arrays.asList(
                        new ContentBlockAccessory(
                                ContentBlockAccessoryType.DISCLOSURE_INDICATOR,
                                Gravity.END,
                                null,
                                new ArrayList<>(),
                                null,
                                null
                        ));
                ArrayList<ContentBlockAccessory> accessoryArrayList = new ArrayList<>(accessories);

                // Only the whole-block tap is overridden here, and it reports this bind's item.
                ContentBlockActionHandler contentBlockActionHandler = new ContentBlockActionHandler() {
                    @Override
                    public void onBlockClickAction() {
                        notifyItemClicked(robotItem);
                    }
                };

                ContentBlockData contentBlockData = new ContentBlockData(
                        null,
                        firstLineText,
                        description,
                        null,
                        imageView,
                        null,
                        accessoryArrayList,
                        null,
                        false,
                        contentBlockActionHandler,
                        new ArrayList<>(),
                        false,
                        false,
                        ContentBlockMode.NORMAL
                );

                // Rebuilt on each bind so a recycled block drops the previous item's text, image
                // and handler.
                blockItem.build(contentBlockData);

            } else if (itemRow instanceof AddRobotCardView) {
                AddRobotCardView addCardItem = (AddRobotCardView) itemRow;
                addCardItem.setDescription(robotItem.getName(), description, drawable);
                // On discovered cards only the button labelled with R.string.set_up reports the
                // item; the card itself gets no click listener.
                addCardItem.setButton(mContext.getString(R.string.set_up),
                        view -> notifyItemClicked(robotItem));
            }
        }

        public void fillData(@NonNull RobotTypeEndImage endImage, int type) {
            // Unlike robot rows there is no static fallback: a null icon id, or a lookup that
            // returns 0, passes a null drawable to setContent.
            Drawable drawable = null;
            if (endImage.getIconId() != null) {
                int imageResId = DynamicResourcesUtils.getImageResource(mContext, endImage.getIconId());
                if (imageResId != 0) drawable = mContext.getResources().getDrawable(imageResId);
            }
            EndImageCardView itemView = (EndImageCardView) itemRow;
            itemView.setContent(endImage.getTitle(), drawable);
            // Replaced on each bind, so a recycled end-image card reports its current item.
            itemView.setOnClickListener(view -> notifyItemClicked(endImage));
        }
    }

    private class LearnMoreItem extends RecyclerView.ViewHolder {
        private final View itemRow;

        public LearnMoreItem(View itemView) {
            super(itemView);
            itemRow = itemView;
        }

        public void fillData(@NonNull RobotTypeListLearnMore item) {
            if (itemRow instanceof ContentBlockView) {
                ContentBlockView contentBlockView = (ContentBlockView) itemRow;

                // Only the more-link action reports the item, in contrast to robot blocks, which
                // use the whole-block action.
                ContentBlockActionHandler contentBlockActionHandler = new ContentBlockActionHandler() {
                    @Override
                    public void onMoreClickAction() {
                        notifyItemClicked(item);
                    }
                };

                // The title and the link text go in the description and link slots; no image, no
                // accessories.
                ContentBlockData contentBlockData = new ContentBlockData(
                        null,
                        null,
                        item.getTitle(),
                        item.getLinkText(),
                        null,
                        null,
                        new ArrayList<>(),
                        null,
                        false,
                        contentBlockActionHandler,
                        new ArrayList<>(),
                        false,
                        false,
                        ContentBlockMode.NORMAL
                );

                contentBlockView.build(contentBlockData);
                // Set after build so the block itself ends up non-clickable and taps reach the
                // item only through the more action.
                contentBlockView.setClickable(false);
            }
        }
    }

    private class ClickableTextViewItem extends RecyclerView.ViewHolder {
        private final View itemRow;

        public ClickableTextViewItem(View itemView) {
            super(itemView);
            itemRow = itemView;
        }

        public void fillData(@NonNull final ClickableTextItem item) {
            if (itemRow instanceof CustomTextView) {
                // Replaced on each bind; the text is set together with it so listener and label
                // always refer to the same item.
                itemRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyItemClicked(item);
                    }
                });
                ((CustomTextView) itemRow).setText(item.getText());
            }
        }
    }

    private CustomTextView createClickableTextView() {
        // Clickable text spans the full width, centered, bold and in the accent colour. Its
        // margins are small at the sides and xnormal above and below, the reverse of the card
        // margins.
        CustomTextView textView = new CustomTextView(mContext, null, 0);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.accent_secondary));
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        textView.setGravity(Gravity.CENTER);
        textView.setClickable(true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int xnormalMargine = mContext.getResources().getDimensionPixelSize(R.dimen.xnormal_margin);
        int smallMargine = mContext.getResources().getDimensionPixelSize(R.dimen.small_margin);
        params.setMargins(smallMargine, xnormalMargine, smallMargine, xnormalMargine);
        textView.setLayoutParams(params);
        return textView;
    }

    private AddRobotCardView createCardView() {
        // Cards wrap their content, with xnormal margins at the sides and small margins above and
        // below. createImageCardView and createEndImageCardView use the same values.
        AddRobotCardView cardView = new AddRobotCardView(mContext, null, 0);

        //Set layout parameters
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int xnormalMargine = mContext.getResources().getDimensionPixelSize(R.dimen.xnormal_margin);
        int smallMargine = mContext.getResources().getDimensionPixelSize(R.dimen.small_margin);
        params.setMargins(xnormalMargine, smallMargine, xnormalMargine, smallMargine);
        cardView.setLayoutParams(params);

        return cardView;
    }

    private ImageHeaderCardView createImageCardView() {
        // Uses the same layout parameters and margins as createCardView, applied to the default
        // card used for category and other unmatched types.
        ImageHeaderCardView cardView = new ImageHeaderCardView(mContext, null, 0);

        //Set layout parameters
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int xnormalMargine = mContext.getResources().getDimensionPixelSize(R.dimen.xnormal_margin);
        int smallMargine = mContext.getResources().getDimensionPixelSize(R.dimen.small_margin);
        params.setMargins(xnormalMargine, smallMargine, xnormalMargine, smallMargine);
        cardView.setLayoutParams(params);

        return cardView;
    }

    private EndImageCardView createEndImageCardView() {
        // Uses the same layout parameters and margins as the other card factories, for
        // END_IMAGE_ITEM rows.
        EndImageCardView cardView = new EndImageCardView(mContext, null, 0);

        //Set layout parameters
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int xnormalMargine = mContext.getResources().getDimensionPixelSize(R.dimen.xnormal_margin);
        int smallMargine = mContext.getResources().getDimensionPixelSize(R.dimen.small_margin);
        params.setMargins(xnormalMargine, smallMargine, xnormalMargine, smallMargine);
        cardView.setLayoutParams(params);
        return cardView;
    }

    private void notifyItemClicked(BaseRobotTypeListItem item) {
        // Every click path ends here; with a null listener the tap does nothing.
        if (mListener != null) {
            mListener.onItemClick(item);
        }
    }
}
