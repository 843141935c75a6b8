/*
 * Binds the item_store layout to a ChoiceStoreItemViewModel to fill a store card. It sets the icon
 * and background images and the store name, gives the SKU gallery its command and card model,
 * attaches a click command to the status area, and sets margins and visibility that depend on the
 * store type. The constructor maps ten views, clears the binding tags it used and marks everything
 * dirty. setViewModel records the model and raises bit 0x1 of mDirtyFlags. executeBindings then
 * snapshots the flags and reads the view model, its store and the store's card model, checking for
 * null at each level, before applying every derived value in one pass.
 */
package me.ele.youcai.restaurant.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemStoreBinding extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // titleText is located by this id and lands at index 9; indexes 0 to 8 are views found
        // through binding tags.
        sViewsWithIds.put(me.ele.youcai.restaurant.R.id.tv_enter_store, 9);
    }

    // views
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView logoImage;
    @NonNull
    public final android.widget.FrameLayout logoContainer;
    @NonNull
    public final me.ele.youcai.restaurant.view.GallerySkuView skuGallery;
    @NonNull
    public final android.widget.ImageView statusIconLeft;
    @NonNull
    public final android.widget.ImageView backgroundImage;
    @NonNull
    public final android.widget.FrameLayout iconContainer;
    @NonNull
    public final android.widget.RelativeLayout priceContainer;
    @NonNull
    public final android.widget.RelativeLayout statusContainer;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView storeNameText;
    // variables
    @Nullable
    public me.ele.youcai.restaurant.bu.brand.viewmodel.ChoiceStoreItemViewModel viewModel;

    public ItemStoreBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots, matching the highest index, 9, used below.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, INCLUDES, sViewsWithIds);
        this.logoImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[8];
        this.logoImage.setTag(null);
        this.logoContainer = (android.widget.FrameLayout) bindings[7];
        this.logoContainer.setTag(null);
        this.skuGallery = (me.ele.youcai.restaurant.view.GallerySkuView) bindings[6];
        this.skuGallery.setTag(null);
        this.statusIconLeft = (android.widget.ImageView) bindings[2];
        this.statusIconLeft.setTag(null);
        this.backgroundImage = (android.widget.ImageView) bindings[1];
        this.backgroundImage.setTag(null);
        this.iconContainer = (android.widget.FrameLayout) bindings[0];
        this.iconContainer.setTag(null);
        this.priceContainer = (android.widget.RelativeLayout) bindings[3];
        this.priceContainer.setTag(null);
        this.statusContainer = (android.widget.RelativeLayout) bindings[4];
        this.statusContainer.setTag(null);
        // The tag is not cleared here because this view was found by id rather than by a binding
        // tag. executeBindings never writes titleText.
        this.titleText = (android.widget.TextView) bindings[9];
        this.storeNameText = (android.widget.TextView) bindings[5];
        this.storeNameText.setTag(null);
        setRootTag(root);
        // Starts the first rebind, so images, margins and visibility get their default values even
        // before a view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x2 alone makes every 0x3 test in executeBindings pass, so the whole card is
                // re-applied.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, from the setter or from invalidateAll, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of viewModel
        if (7 == variableId) {
            // If a non-ChoiceStoreItemViewModel is passed under id 7, this cast throws
            // ClassCastException. Every other id falls through and returns false.
            setViewModel((me.ele.youcai.restaurant.bu.brand.viewmodel.ChoiceStoreItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable me.ele.youcai.restaurant.bu.brand.viewmodel.ChoiceStoreItemViewModel viewModel) {
        // The field is assigned before bit 0x1 is raised, so a pass triggered by the flag reads
        // the new model.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public me.ele.youcai.restaurant.bu.brand.viewmodel.ChoiceStoreItemViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No view-model fields are observed. A later change to store or to the commands appears
        // only after setViewModel or invalidateAll is called again.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under one lock lets a setter that races with this pass
            // raise new bits and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // get variable from data binding
        me.ele.youcai.restaurant.bu.brand.viewmodel.ChoiceStoreItemViewModel viewModel = this.viewModel;
        boolean viewModelStoreIsTypePrimary = true;
        // These are the fallbacks when the view model or its store is null. The type stays 0, so a
        // missing store is treated like type 0 and gets the wide margins and visible images.
        int viewModelStoreType = 0;
        me.ele.youcai.restaurant.bu.shopping.supplier.CardItem viewModelStore = null;
        me.ele.youcai.restaurant.model.brand.CardDisplayModel viewModelStoreCardModel = null;
        me.ele.youcai.restaurant.binding.command.BindingCommand viewModelStoreCommand = null;
        me.ele.youcai.restaurant.binding.command.BindingCommand<me.ele.youcai.restaurant.model.brand.BrandSkuModel> viewModelSkuCommand = null;
        java.lang.String viewModelStoreCardModelCardName = null;
        java.lang.String viewModelStoreCardModelBgUrl = null;
        java.lang.String viewModelStoreCardModelIconUrl = null;
        int logoContainerMargin = 0;
        int priceContainerMargin = 0;
        int primaryVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.storeCommand
                viewModelStoreCommand = viewModel.storeCommand;
                // read viewModel.skuCommand
                viewModelSkuCommand = viewModel.skuCommand;
                // read viewModel.store
                viewModelStore = viewModel.store;
            }
            // viewModelStore is still null when viewModel is null, so this check also covers that
            // case.
            if (viewModelStore != null) {
                // read viewModel.store.type
                viewModelStoreType = viewModelStore.getType();
                // read viewModel.store.cardModel
                viewModelStoreCardModel = viewModelStore.getCardModel();
            }

            // read viewModel.store.type == 0
            viewModelStoreIsTypePrimary = viewModelStoreType == 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelStoreIsTypePrimary) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            // Without a card model, the name and both URLs stay null. The image loads below then
            // receive null URLs along with their default drawables.
            if (viewModelStoreCardModel != null) {
                // read viewModel.store.cardModel.getCardName()
                viewModelStoreCardModelCardName = viewModelStoreCardModel.getCardName();
                // read viewModel.store.cardModel.getBgUrl()
                viewModelStoreCardModelBgUrl = viewModelStoreCardModel.getBgUrl();
                // read viewModel.store.cardModel.getIconUrl()
                viewModelStoreCardModelIconUrl = viewModelStoreCardModel.getIconUrl();
            }

            // read viewModel.store.type == 0 ? 195 : 20
            logoContainerMargin = ((viewModelStoreIsTypePrimary) ? (195) : (20));
            // read viewModel.store.type == 0 ? View.VISIBLE : View.GONE
            primaryVisibility = ((viewModelStoreIsTypePrimary) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read viewModel.store.type == 0 ? 210 : 35
            priceContainerMargin = ((viewModelStoreIsTypePrimary) ? (210) : (35));
        }
        // Worked example: a store of type 0 gives a logo margin of 195, a price margin of 210, and
        // a visible status icon and background. Type 1 gives 20, 35 and GONE. All of these setters
        // run together whenever bit 0x1 or 0x2 is set, because every value depends on the one
        // viewModel variable.
        if ((dirtyFlags & 0x3L) != 0) {
            // Passes the card's icon URL, with ic_default_store as the drawable argument for the
            // adapter.
            me.ele.youcai.restaurant.binding.viewadapter.image.ImageViewAdapter.loadImage(this.logoImage, viewModelStoreCardModelIconUrl, me.ele.youcai.restaurant.R.drawable.ic_default_store);
            // The type-dependent margin goes in the third numeric position of setMargins; the
            // other positions are fixed at 0.
            me.ele.youcai.restaurant.binding.viewadapter.view.ViewMarginAdapter.setMargins(this.logoContainer, 0, 0, logoContainerMargin, 0, 0);
            me.ele.youcai.restaurant.binding.viewadapter.gallery.GallerySkuAdapter.setSkuCommand(this.skuGallery, viewModelSkuCommand);
            // The gallery receives the whole card model after its SKU command has been set.
            me.ele.youcai.restaurant.binding.viewadapter.gallery.GallerySkuAdapter.setCardModel(this.skuGallery, viewModelStoreCardModel);
            this.statusIconLeft.setVisibility(primaryVisibility);
            // Visibility is set before the background image is requested, so a store of a type
            // other than 0 still loads its background URL into a hidden view.
            this.backgroundImage.setVisibility(primaryVisibility);
            me.ele.youcai.restaurant.binding.viewadapter.image.ImageViewAdapter.loadImage(this.backgroundImage, viewModelStoreCardModelBgUrl, me.ele.youcai.restaurant.R.drawable.ic_store_default_bg);
            me.ele.youcai.restaurant.binding.viewadapter.view.ViewMarginAdapter.setMargins(this.priceContainer, 0, 0, priceContainerMargin, 0, 0);
            // The store command is attached to statusContainer only, not to the whole item view.
            me.ele.youcai.restaurant.binding.viewadapter.view.ViewMarginAdapter.setClickCommand(this.statusContainer, viewModelStoreCommand, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.storeNameText, viewModelStoreCardModelCardName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flags 3, 5, 7 (0x8L, 0x20L, 0x80L): viewModel.store.type == 0
        flags 2, 4, 6 (0x4L, 0x10L, 0x40L): viewModel.store.type != 0
    flag mapping end*/

    @NonNull
    public static ItemStoreBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemStoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root tag in bind.
        return bind(inflater.inflate(me.ele.youcai.restaurant.R.layout.item_store, null, false), bindingComponent);
    }

    @NonNull
    public static ItemStoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemStoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemStoreBinding>inflate(inflater, me.ele.youcai.restaurant.R.layout.item_store, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemStoreBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemStoreBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is missing or belongs to another layout causes a RuntimeException,
        // which keeps the fixed array indexes from being applied to a different view tree.
        if (!"layout/item_store_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemStoreBinding(bindingComponent, view);
    }
}
