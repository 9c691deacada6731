/*
 * Turns a LevelItem into a bitmap by filling an inflated layout and drawing it offscreen. render
 * runs prepareView, which inflates the views once, binds the item's colors, icon and text, then
 * measures and lays out the root; drawToBitmap then paints the root into a new ARGB_8888 bitmap.
 * The view fields are reused across calls, so each bind resets every value it changes and the
 * order inflate, bind, measure must hold. Icons come from bitmapCache first and are loaded and
 * stored there on a miss.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bailongma.map.overlay.core.R;

public class LevelItemRenderer implements BitmapRenderer {

  public final Context context;
  public final LayoutInflater inflater;
  public final BitmapCache bitmapCache;

  public View rootView;
  public LinearLayout bgContainer;
  public ImageView iconView;
  public TextView titleView;
  public TextView subTitleView;

  public LevelItemRenderer(Context context, BitmapCache bitmapCache) {
    this.context = context;
    inflater = LayoutInflater.from(context);
    this.bitmapCache = bitmapCache;
  }


  public float dpToPx(@NonNull Context context, int dp){
    // Example: at density 2.0, 20 dp gives 40.0; callers round it to whole pixels.
    return  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        dp , context.getResources().getDisplayMetrics());
  }

  /**
   * 准备视图数据
   */
  public void prepareView(Context context, LevelItem levelItem, BitmapCache bitmapCache) {
    initViews();
    bindData(context, levelItem, bitmapCache);
    measureAndLayout();
  }

  /**
   * 渲染位图
   */
  @Override
  public Bitmap render(Context context, LevelItem data) {
    prepareView(context, data, bitmapCache);
    return drawToBitmap();
  }

  // 将 View 转换为 Bitmap
  public Bitmap drawToBitmap() {
    // Null only before initViews has run; render always runs it first.
    if (rootView == null) {
       return null;
    }

    int width = rootView.getMeasuredWidth();
    int height = rootView.getMeasuredHeight();

    // Size comes from the last measure, so measureAndLayout must have run first.
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    rootView.draw(canvas);

    return bitmap;
  }

  public final void initViews() {
    // Inflation happens once; later calls keep the same views and only rebind them.
    if (rootView != null) {
      return;
    }
    rootView = inflater.inflate(R.layout.map_activity_second_level, null);
    bgContainer = rootView.findViewById(R.id.bg_container);

    iconView = rootView.findViewById(R.id.iv_icon);
    titleView = rootView.findViewById(R.id.tv_title);
    subTitleView = rootView.findViewById(R.id.tv_subTitle);

    Typeface typeface = FontHelper.getTypeface(context);
    if (typeface != null) {
      titleView.setTypeface(typeface);
    }
  }

  public final void bindData(Context context, LevelItem data, BitmapCache bitmapCache) {
    // An empty or null subtitle selects the single-line style with a 20 dp icon; otherwise the
    // subtitle style with a 24 dp icon and its own text color.
    boolean isSubTitleEmpty = TextUtils.isEmpty(data.subTitle);
    if (isSubTitleEmpty) {
      bgContainer.setBackgroundResource(data.selected
          ? R.drawable.bg_activity_first_level_selected : R.drawable.bg_activity_first_level_normal);
      // Width and height are changed in place and take effect at the measure that follows in
      // prepareView.
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iconView.getLayoutParams();
      layoutParams.width = Math.round(dpToPx(context, 20));
      layoutParams.height = Math.round(dpToPx(context, 20));
      titleView.setTextColor(data.selected ? data.selectedTextColor : data.textColor);
    } else {
      bgContainer.setBackgroundResource(data.selected
          ? R.drawable.bg_activity_second_level_with_subtitle_selected : R.drawable.bg_activity_second_level_with_subtitle_normal);
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iconView.getLayoutParams();
      layoutParams.width = Math.round(dpToPx(context, 24));
      layoutParams.height = Math.round(dpToPx(context, 24));
      titleView.setTextColor(data.selected ? data.selectedTextColor : data.textColor);
      subTitleView.setTextColor(data.selected ? data.selectedSubTitleColor : data.subTitleColor);
    }
    String url = data.selected ? data.selectedIconUrl : data.iconUrl;
    Bitmap iconBitmap = bitmapCache.get(url);
    // On a miss the icon is loaded here and stored under the same url, so later items with that
    // url reuse it.
    if(iconBitmap == null){
      iconBitmap = ImageLoader.load(context, url);
      bitmapCache.put(url, iconBitmap);
    }
    iconView.setImageBitmap(iconBitmap);
    titleView.setText(data.title);

    if (!isSubTitleEmpty) {
      subTitleView.setVisibility(View.VISIBLE);
      subTitleView.setText(data.subTitle);
    } else {
      // GONE takes the subtitle out of the measured size.
      subTitleView.setVisibility(View.GONE);
    }
  }

  public final void measureAndLayout() {
    // MeasureSpec keeps the mode in its top two bits, so the size is shifted down to fit; AT_MOST
    // lets the root wrap its content up to that bound.
    int widthSpec = View.MeasureSpec.makeMeasureSpec((Integer.MAX_VALUE >> 2), View.MeasureSpec.AT_MOST);
    int heightSpec = View.MeasureSpec.makeMeasureSpec((Integer.MAX_VALUE >> 2), View.MeasureSpec.AT_MOST);

    rootView.measure(widthSpec, heightSpec);
    // Laying out at the measured size sets the child positions that draw uses.
    rootView.layout(0, 0, rootView.getMeasuredWidth(), rootView.getMeasuredHeight());
  }
}
