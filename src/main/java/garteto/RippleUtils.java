/*
 * Builds ripple colour state lists from a component's colour list. When USE_NATIVE_RIPPLE holds
 * (API 21 and up), only a selected and an unselected pressed colour are produced, each with
 * doubled alpha. Otherwise a ten-entry list spells out every combination of selected, pressed,
 * hovered and focused. The helpers also test whether a state set is both enabled and interacting,
 * and turn a null colour list into a transparent one.
 */
package garteto;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

import androidx.core.graphics.ColorUtils;

public class RippleUtils {
   public static final int[] PRESSED_STATE_SET = new int[]{android.R.attr.state_pressed};
   public static final int[] HOVERED_FOCUSED_STATE_SET = new int[]{android.R.attr.state_hovered, android.R.attr.state_focused};
   public static final int[] FOCUSED_STATE_SET = new int[]{android.R.attr.state_focused};
   public static final int[] HOVERED_STATE_SET = new int[]{android.R.attr.state_hovered};
   public static final int[] SELECTED_PRESSED_STATE_SET = new int[]{android.R.attr.state_selected, android.R.attr.state_pressed};
   public static final int[] SELECTED_HOVERED_FOCUSED_STATE_SET = new int[]{android.R.attr.state_selected, android.R.attr.state_hovered, android.R.attr.state_focused};
   public static final int[] SELECTED_FOCUSED_STATE_SET = new int[]{android.R.attr.state_selected, android.R.attr.state_focused};
   public static final int[] SELECTED_HOVERED_STATE_SET = new int[]{android.R.attr.state_selected, android.R.attr.state_hovered};
   public static final int[] SELECTED_STATE_SET = new int[]{android.R.attr.state_selected};
   public static final int[] ENABLED_PRESSED_STATE_SET = new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};
   public static final String TAG = RippleUtils.class.getSimpleName();
   public static final boolean USE_NATIVE_RIPPLE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

   public static int getColorForStateWithAlpha(ColorStateList colors, int[] states) {
      int color;
      if(colors != null) {
         int defaultColor = colors.getDefaultColor();
         // States with no match fall back to the list's default colour; a null list gives 0, which
         // is fully transparent.
         color = colors.getColorForState(states, defaultColor);
      } else {
         color = 0;
      }

      int result = color;
      // Example: alpha 64 becomes 128, while alpha 160 would become 320 and is capped at 255; the
      // RGB part is kept.
      if(USE_NATIVE_RIPPLE) {
         // Doubles the alpha, capped at fully opaque
         result = ColorUtils.setAlphaComponent(color, Math.min(Color.alpha(color) * 2, 255));
      }

      return result;
   }

   public static ColorStateList createRippleColorStateList(ColorStateList colors) {
      ColorStateList result;
      if(USE_NATIVE_RIPPLE) {
         // ColorStateList picks the first entry whose state set matches, so the selected entry
         // must come before StateSet.NOTHING, which matches every state.
         int[][] states = new int[2][];
         int[] stateColors = new int[2];
         states[0] = SELECTED_STATE_SET;
         // The selected entry takes the colour for selected plus pressed, and every other state
         // takes the colour for pressed alone.
         stateColors[0] = getColorForStateWithAlpha(colors, SELECTED_PRESSED_STATE_SET);
         states[1] = StateSet.NOTHING;
         stateColors[1] = getColorForStateWithAlpha(colors, PRESSED_STATE_SET);
         result = new ColorStateList(states, stateColors);
      } else {
         // Entries run from most to least specific, so a first-match lookup finds combined states
         // before their parts.
         int[][] states = new int[10][];
         int[] stateColors = new int[10];
         states[0] = SELECTED_PRESSED_STATE_SET;
         stateColors[0] = getColorForStateWithAlpha(colors, SELECTED_PRESSED_STATE_SET);
         states[1] = SELECTED_HOVERED_FOCUSED_STATE_SET;
         stateColors[1] = getColorForStateWithAlpha(colors, SELECTED_HOVERED_FOCUSED_STATE_SET);
         states[2] = SELECTED_FOCUSED_STATE_SET;
         stateColors[2] = getColorForStateWithAlpha(colors, SELECTED_FOCUSED_STATE_SET);
         states[3] = SELECTED_HOVERED_STATE_SET;
         stateColors[3] = getColorForStateWithAlpha(colors, SELECTED_HOVERED_STATE_SET);
         states[4] = SELECTED_STATE_SET;
         // Selected alone and the final catch-all entry get 0, so no ripple colour shows without
         // press, hover or focus.
         stateColors[4] = 0;
         states[5] = PRESSED_STATE_SET;
         stateColors[5] = getColorForStateWithAlpha(colors, PRESSED_STATE_SET);
         states[6] = HOVERED_FOCUSED_STATE_SET;
         stateColors[6] = getColorForStateWithAlpha(colors, HOVERED_FOCUSED_STATE_SET);
         states[7] = FOCUSED_STATE_SET;
         stateColors[7] = getColorForStateWithAlpha(colors, FOCUSED_STATE_SET);
         states[8] = HOVERED_STATE_SET;
         stateColors[8] = getColorForStateWithAlpha(colors, HOVERED_STATE_SET);
         states[9] = StateSet.NOTHING;
         stateColors[9] = 0;
         result = new ColorStateList(states, stateColors);
      }

      return result;
   }

   public static boolean isEnabledAndActive(int[] stateSet) {
      int active = 0;
      boolean result = false;
      int index = 0;
      int enabled = 0;

      // Scans every attribute; order does not matter and repeated attributes change nothing.
      for(int count = stateSet.length; index < count; ++index) {
         int state = stateSet[index];
         if(state == android.R.attr.state_enabled) {
            enabled = 1;
         } else if(state == android.R.attr.state_focused || state == android.R.attr.state_pressed || state == android.R.attr.state_hovered) {
            active = 1;
         }
      }

      // Example: [enabled, pressed] gives true, while [pressed] alone or [enabled] alone gives
      // false.
      if(enabled != 0 && active != 0) {
         result = true;
      }

      return result;
   }

   public static ColorStateList sanitizeRippleColor(ColorStateList colors) {
      if(colors == null) {
         colors = ColorStateList.valueOf(0);
      } else {
         int sdk = Build.VERSION.SDK_INT;
         // On API 22 through 27, a transparent default with a visible enabled-pressed colour only
         // logs a warning; the list is returned unchanged.
         if(sdk >= Build.VERSION_CODES.LOLLIPOP_MR1 && sdk <= Build.VERSION_CODES.O_MR1 && Color.alpha(colors.getDefaultColor()) == 0 && Color.alpha(colors.getColorForState(ENABLED_PRESSED_STATE_SET, 0)) != 0) {
            Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
            return colors;
         }
      }

      return colors;
   }
}
