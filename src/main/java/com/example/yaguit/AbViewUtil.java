/*
 * Walks a view tree depth first from scaleContentView and multiplies each view's fixed size,
 * margins, padding and text size by one factor taken from the screen. A weak, synchronized set
 * records the views already handled, so a second pass over a reused row only descends into
 * children. When the factor is within 0.001 of 1, the view is recorded but left unchanged.
 */
package com.example.yaguit;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 屏幕适配: 按设计稿宽度把整个布局的尺寸、外边距、内边距和字号缩放到当前屏幕宽度。
 *
 * 设计稿宽 720px, 对应 xhdpi (density 2.0), 即 360dp。布局里写的是 dp/sp, 已经按密度换算成了 px,
 * 所以缩放比例 = 屏幕宽度(px) / (720 * density / 2.0) = 屏幕宽度(dp) / 360:
 * 360dp 宽的手机不变, 更窄的屏幕等比缩小, 更宽的等比放大。
 * 只缩放固定数值; MATCH_PARENT / WRAP_CONTENT 和 0 (weight) 不变。
 * 每个 View 只缩放一次 (列表复用的行再次调用时跳过)。
 */
public class AbViewUtil {

	/** 设计稿宽度(px) */
	private static final float DESIGN_WIDTH = 720f;
	/** 设计稿密度 (xhdpi) */
	private static final float DESIGN_DENSITY = 2.0f;

	/** 已缩放过的 View */
	private static final Set<View> scaledViews = Collections.newSetFromMap(
			Collections.synchronizedMap(new WeakHashMap<View, Boolean>()));

	/**
	 * 缩放 contentView 及其所有子 View
	 */
	public static void scaleContentView(ViewGroup contentView) {
		if (contentView == null) {
			return;
		}
		// Computed once per call and passed down, so the whole tree uses the same factor.
		float scale = getScale(contentView.getContext());
		scaleView(contentView, scale);
	}

	private static float getScale(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// 竖屏设计, 取较短的一边作为宽度
		int width = Math.min(dm.widthPixels, dm.heightPixels);
		// Examples: 1080 px at density 3.0 gives 1080 / 1080 = 1.0; 480 px at density 1.5 gives
		// 480 / 540 ≈ 0.889, so every value shrinks to about 89%.
		return width / (DESIGN_WIDTH * dm.density / DESIGN_DENSITY);
	}

	private static void scaleView(View view, float scale) {
		if (view == null) {
			return;
		}
		// The view is recorded before it is scaled, and the record is kept even when the factor is
		// about 1, so a later call never scales it twice.
		if (!scaledViews.contains(view)) {
			scaledViews.add(view);
			if (Math.abs(scale - 1f) > 0.001f) {
				scaleLayoutParams(view, scale);
				scalePadding(view, scale);
				if (view instanceof TextView) {
					TextView tv = (TextView) view;
					// getTextSize is already in px, so the new size is set in px; setting it in sp
					// would apply the density a second time.
					tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * scale);
				}
			}
		}
		// Children are visited even when this view was already handled, so children added later to
		// a scaled group still get scaled.
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				scaleView(group.getChildAt(i), scale);
			}
		}
	}

	private static void scaleLayoutParams(View view, float scale) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp == null) {
			return;
		}
		// Only positive sizes are changed; MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 for weight
		// keep their values.
		if (lp.width > 0) {
			lp.width = scaleValue(lp.width, scale);
		}
		if (lp.height > 0) {
			lp.height = scaleValue(lp.height, scale);
		}
		if (lp instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
			// Start and end are read before left and right are rewritten, so a getter that falls
			// back to left or right returns the unscaled value and it is scaled only once.
			boolean relative = mlp.isMarginRelative();
			int start = mlp.getMarginStart();
			int end = mlp.getMarginEnd();
			mlp.leftMargin = scaleValue(mlp.leftMargin, scale);
			mlp.topMargin = scaleValue(mlp.topMargin, scale);
			mlp.rightMargin = scaleValue(mlp.rightMargin, scale);
			mlp.bottomMargin = scaleValue(mlp.bottomMargin, scale);
			if (relative) {
				mlp.setMarginStart(scaleValue(start, scale));
				mlp.setMarginEnd(scaleValue(end, scale));
			}
		}
		// Reassigning the params makes the view lay itself out again with the new values.
		view.setLayoutParams(lp);
	}

	private static void scalePadding(View view, float scale) {
		int top = view.getPaddingTop();
		int bottom = view.getPaddingBottom();
		// Relative padding is rewritten as start and end, so a right-to-left layout keeps each
		// side.
		if (view.isPaddingRelative()) {
			view.setPaddingRelative(scaleValue(view.getPaddingStart(), scale), scaleValue(top, scale),
					scaleValue(view.getPaddingEnd(), scale), scaleValue(bottom, scale));
		} else {
			view.setPadding(scaleValue(view.getPaddingLeft(), scale), scaleValue(top, scale),
					scaleValue(view.getPaddingRight(), scale), scaleValue(bottom, scale));
		}
	}

	/** 只缩放正数; 非 0 的值缩放后至少 1px */
	private static int scaleValue(int value, float scale) {
		// Examples: 1 px at 0.4 rounds to 0 and is raised to 1; 25 px at 0.889 becomes round(22.2)
		// = 22.
		if (value <= 0) {
			return value;
		}
		int scaled = Math.round(value * scale);
		return scaled < 1 ? 1 : scaled;
	}
}
