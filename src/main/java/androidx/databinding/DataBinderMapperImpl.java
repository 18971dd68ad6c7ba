/*
 * Maps the app's data-binding layouts to their binding classes. getLayoutId turns a root tag of
 * the form "layout/NAME_0" into a layout resource id, and getDataBinder turns that id plus the
 * inflated root view into a new binding object. convertBrIdToString names the variable ids
 * declared in BR. Both lookups cover the same eight layouts, so a layout added to one must be
 * added to the other, or its tag resolves to 0 or its id to null.
 */
package androidx.databinding;

import android.view.View;

import com.lanmemex.app.BR;
import com.lanmemex.app.R;
import com.lanmemex.app.databinding.ActivityLuckyDrawBindingImpl;
import com.lanmemex.app.databinding.ActivityLuckySlotsBindingImpl;
import com.lanmemex.app.databinding.DialogGameAvailableOpportunityLackBinding;
import com.lanmemex.app.databinding.DialogGameLuckyDrawLosingBinding;
import com.lanmemex.app.databinding.DialogGameLuckySlotsLosingBinding;
import com.lanmemex.app.databinding.DialogGameWinnerBinding;
import com.lanmemex.app.databinding.DialogLoadingBinding;
import com.lanmemex.app.databinding.LayoutWinnerBinding;

/**
 * What the data-binding compiler generates for this app, written by hand: DataBindingUtil's mapper
 * from a data-binding layout (its root tag "layout/NAME_0") to the binding class of that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A view without a String tag is refused with an exception before any layout is matched, even
    // when layoutId is one of the eight.
    if (!(view.getTag() instanceof String)) {
      throw new RuntimeException("view must have a tag");
    }
    if (layoutId == R.layout.activity_lucky_draw) return new ActivityLuckyDrawBindingImpl(component, view);
    if (layoutId == R.layout.activity_lucky_slots) return new ActivityLuckySlotsBindingImpl(component, view);
    if (layoutId == R.layout.layout_winner) return new LayoutWinnerBinding(component, view);
    if (layoutId == R.layout.dialog_game_winner) return new DialogGameWinnerBinding(component, view);
    if (layoutId == R.layout.dialog_game_lucky_draw_losing) return new DialogGameLuckyDrawLosingBinding(component, view);
    if (layoutId == R.layout.dialog_game_lucky_slots_losing) return new DialogGameLuckySlotsLosingBinding(component, view);
    if (layoutId == R.layout.dialog_game_available_opportunity_lack) return new DialogGameAvailableOpportunityLackBinding(component, view);
    if (layoutId == R.layout.dialog_loading) return new DialogLoadingBinding(component, view);
    // Any layoutId outside the eight layouts yields null rather than an exception.
    return null;
  }

  /**
   * Every call returns null, whatever views or layoutId are passed.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of the app's data-binding layouts has a <merge> root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Tags that are null or not shaped like layout/NAME_0 give 0, the value for no layout. Both
    // checks can only pass on tags of at least 9 characters, so the substring below never has
    // crossed indices.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) return 0;
    // Drops the 7-character prefix and the 2-character suffix. For example,
    // "layout/dialog_loading_0" becomes "dialog_loading", and "layout/_0" becomes "", which falls
    // to the default.
    String name = tag.substring("layout/".length(), tag.length() - 2);
    switch (name) {
      case "activity_lucky_draw": return R.layout.activity_lucky_draw;
      case "activity_lucky_slots": return R.layout.activity_lucky_slots;
      case "layout_winner": return R.layout.layout_winner;
      case "dialog_game_winner": return R.layout.dialog_game_winner;
      case "dialog_game_lucky_draw_losing": return R.layout.dialog_game_lucky_draw_losing;
      case "dialog_game_lucky_slots_losing": return R.layout.dialog_game_lucky_slots_losing;
      case "dialog_game_available_opportunity_lack": return R.layout.dialog_game_available_opportunity_lack;
      case "dialog_loading": return R.layout.dialog_loading;
      default: return 0;
    }
  }

  @Override
  public String convertBrIdToString(int id) {
    // Ids other than 0, 1 and 2 give null.
    switch (id) {
      case BR._all: return "_all";
      case BR.activity: return "activity";
      case BR.dialog: return "dialog";
      default: return null;
    }
  }
}
