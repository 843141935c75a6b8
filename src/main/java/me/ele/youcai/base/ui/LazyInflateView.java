/*
 * Acts as a placeholder view that swaps itself for a real layout after the first layout pass, in
 * the manner of ViewStub. The constructor path hides the placeholder, takes the layout from
 * getLayoutId and registers a one-shot global layout listener; when it fires,
 * setVisibility(VISIBLE) calls inflateLayout, which inflates the layout into the parent at the
 * placeholder's index, binds ButterKnife fields on this object and hands the view to
 * onViewInflated. After inflation, setVisibility calls are forwarded to the inflated view through
 * a weak reference. While attached to a window the object is registered with EventBusUtils, and it
 * offers an empty onEvent(String) that subclasses may override.
 */
package me.ele.youcai.base.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import butterknife.ButterKnife;

import java.lang.ref.WeakReference;

import me.ele.wp.common.commonutils.eventbus.EventBusUtils;

/**
 * description:延迟加载的ViewStub
 */

public abstract class LazyInflateView extends View {

    /**
     * Kept so LayoutInflater.from can be used when no inflater was set.
     */
    private Context context;
    /**
     * Id forced onto the inflated view; NO_ID leaves the layout's own id.
     */
    private int inflatedId = View.NO_ID;
    /**
     * Layout to inflate; 0 makes inflateLayout throw IllegalArgumentException.
     */
    private int layoutResource = 0;
    /**
     * Set only once inflation succeeds, and its presence switches setVisibility into forwarding
     * mode; being weak, it does not keep the inflated view alive by itself.
     */
    private WeakReference<View> inflatedView;
    /**
     * Optional inflater; null means one is taken from context at inflation time.
     */
    private LayoutInflater layoutInflater;
    private OnInflateListener inflateListener;

    public LazyInflateView(Context context) {
        this(context, null);
    }

    public LazyInflateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LazyInflateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called from the three-argument constructor, so it runs before any subclass constructor body
     * or field initialiser; getLayoutId must not depend on subclass fields set there.
     */
    protected void initView(Context context) {
        this.context = context;
        // This goes through the setVisibility override while inflatedView is still null, and GONE
        // does not trigger inflation, so only the placeholder is hidden.
        setVisibility(GONE);
        setWillNotDraw(true);

        setLayoutResource(getLayoutId());

        // after the first layout pass, become visible and thereby inflate the real layout
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself before changing visibility, so this path inflates at
                // most once; removeGlobalOnLayoutListener is the method name available below API
                // 16 (JELLY_BEAN).
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // Triggers inflateLayout through the override; if the placeholder has no ViewGroup
                // parent at that moment, the exception propagates out of the layout callback.
                setVisibility(VISIBLE);
            }
        });
    }

    @LayoutRes
    protected abstract int getLayoutId();

    public int getInflatedId() {
        return inflatedId;
    }

    public void setInflatedId(int inflatedId) {
        this.inflatedId = inflatedId;
    }

    public int getLayoutResource() {
        return layoutResource;
    }

    public void setLayoutResource(int layoutResource) {
        this.layoutResource = layoutResource;
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    public void setLayoutInflater(LayoutInflater layoutInflater) {
        this.layoutInflater = layoutInflater;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always reports 0 x 0, so the placeholder takes no space before it is replaced.
        setMeasuredDimension(0, 0);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        /* The placeholder has no children to draw. */
    }

    @Override
    public void setVisibility(int visibility) {
        // After inflation, visibility goes to the inflated view instead of this placeholder; if
        // that view has already been garbage collected, the call throws IllegalStateException.
        if (inflatedView != null) {
            final View view = inflatedView.get();
            if (view != null) {
                view.setVisibility(visibility);
            } else {
                throw new IllegalStateException("setVisibility called on un-referenced view");
            }
        } else {
            super.setVisibility(visibility);
            // GONE only hides the placeholder, while VISIBLE or INVISIBLE also inflates the
            // layout.
            if (visibility == VISIBLE || visibility == INVISIBLE) {
                inflateLayout();
            }
        }
    }

    /**
     * Public, so callers may inflate earlier than the layout pass; after a success this
     * placeholder has been removed from its parent, so a second call finds no parent and throws
     * IllegalStateException.
     */
    public View inflateLayout() {
        final ViewParent viewParent = getParent();

        if (viewParent != null && viewParent instanceof ViewGroup) {
            if (layoutResource != 0) {
                final ViewGroup parent = (ViewGroup) viewParent;
                final LayoutInflater factory;
                if (layoutInflater != null) {
                    factory = layoutInflater;
                } else {
                    factory = LayoutInflater.from(context);
                }
                // attachToRoot is false, so the parent only supplies layout-param generation and
                // the view is inserted by hand below.
                final View view = factory.inflate(layoutResource, parent, false);

                // inflatedId starts at NO_ID, so without setInflatedId the inflated view
                // keeps its own id.
                if (inflatedId != View.NO_ID) {
                    view.setId(inflatedId);
                }

                // The index is read before removal, and the inflated view is inserted at that same
                // index, keeping sibling order.
                final int index = parent.indexOfChild(this);

                // replace this placeholder with the inflated view at the same position
                parent.removeViewInLayout(this);

                // When the placeholder has layout params, typically from its XML attributes, they
                // are reused, so the inflated root takes the stub's size and margins in place of
                // those generated for it.
                final ViewGroup.LayoutParams layoutParams = getLayoutParams();
                if (layoutParams != null) {
                    parent.addView(view, index, layoutParams);
                } else {
                    parent.addView(view, index);
                }

                // Recorded before the listener and hooks run, so any setVisibility call made from
                // onInflate or onViewInflated already reaches the inflated view.
                inflatedView = new WeakReference<>(view);
                if (inflateListener != null) {
                    inflateListener.onInflate(this, view);
                }
                // Binds annotated fields of this placeholder object to children of the inflated
                // view, so subclasses can use those fields in onViewInflated right after.
                ButterKnife.bind(this, view);
                onViewInflated(view);
                return view;
            } else {
                throw new IllegalArgumentException("ViewStub must have a valid layoutResource");
            }
        } else {
            throw new IllegalStateException("ViewStub must have a non-null ViewGroup viewParent");
        }
    }

    protected abstract void onViewInflated(View view);

    public void setOnInflateListener(OnInflateListener inflateListener) {
        this.inflateListener = inflateListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusUtils.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the placeholder from an attached parent during inflateLayout detaches it, so
        // the event-bus registration normally ends at that point.
        EventBusUtils.unregister(this);
    }

    public void onEvent(String event) {
    }

    public interface OnInflateListener {
        void onInflate(LazyInflateView stub, View inflated);
    }
}
