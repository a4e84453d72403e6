/*
 * Converts an AnimStructView description into nineoldandroids property animators that run on a
 * given View. getAnimator picks a path from the struct's type. "Basic" builds value holders
 * straight from the values array, "KeyFrame" pairs each value with a time fraction through
 * getKeyframeArray, and "Group" builds one animator per child struct and plays them together.
 * Every path first turns keyPath and axis into View property names with getPropertyName, then
 * creates one holder per name over the same values. The "bounds" key path is animated through
 * scroll offsets, so its values are negated and truncated to int first.
 */
package cn.com.zalrivik.norvarex.views.animation;

import android.text.TextUtils;
import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.Keyframe;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import cn.com.zalrivik.norvarex.views.AnimStructView;

import java.util.ArrayList;

public class AnimationUtils {

    // 获取AnimatorSet
    public static AnimatorSet getAnimator(View target, AnimStructView animStruct) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The type string is used in a switch, so it must be non-null; an unrecognised type leaves
        // the set empty, and the set is returned unstarted.
        String type = animStruct.getType();
        switch (type) {
            case "Basic":
                animatorSet.play(getBasicAnimator(target, animStruct));
                break;
            case "KeyFrame": // 帧动画
                animatorSet.play(getKeyframeAnimator(target, animStruct));
                break;
            case "Group": // 组动画
                // playTogether starts every child animator at the same moment; an empty list from
                // getGroupAnimator gives a set with nothing to play.
                animatorSet.playTogether(getGroupAnimator(target, animStruct));
                break;
            default:
                break;
        }
        return animatorSet;
    }

    /**
     * 获取基础动画
     */
    public static Animator getBasicAnimator(View target, AnimStructView animStruct) {
        PropertyValuesHolder[] holders = getPropertyValuesHolderOfFloat(animStruct);
        // A key path with no matching property yields null holders; an empty array still lets
        // ofPropertyValuesHolder build an animator, one that changes nothing.
        if (holders == null) {
            holders = new PropertyValuesHolder[0];
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, holders);
        // Duration is given in seconds: 0.75 becomes 750 ms, and 1.2345 becomes 1234 ms because
        // the cast truncates.
        int duration = (int) (animStruct.getDuration() * 1000.0F);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * 获取帧动画
     */
    public static Animator getKeyframeAnimator(View target, AnimStructView animStruct) {
        // Same as the basic path, except the holders carry per-value timing fractions taken from
        // the struct's times array.
        PropertyValuesHolder[] holders = getPropertyValuesHolderOfKeyframe(animStruct);
        if (holders == null) {
            holders = new PropertyValuesHolder[0];
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, holders);
        int duration = (int) (animStruct.getDuration() * 1000.0F);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * 获得组动画
     */
    public static ArrayList<Animator> getGroupAnimator(View target, AnimStructView animStruct) {
        // The result is never null: a missing children list gives an empty list.
        ArrayList<Animator> animators = new ArrayList<>();
        if (animStruct.getAnimates() == null) {
            return animators;
        }
        int animatorSize = animStruct.getAnimates().size();
        if (animatorSize > 0) {
            for (int i = 0; i < animatorSize; i++) {
                AnimStructView structOfAnimators = (AnimStructView) animStruct.getAnimates().get(i);
                String type = structOfAnimators.getType();
                // Only "Basic" and "KeyFrame" children are built; a nested "Group" or unknown type
                // is skipped, so a group is one level deep.
                switch (type) {
                    case "Basic": //基础动画
                        animators.add(getBasicAnimator(target, structOfAnimators));
                        break;
                    case "KeyFrame": // 关键帧
                        animators.add(getKeyframeAnimator(target, structOfAnimators));
                        break;
                    default:
                        break;
                }
            }
        }
        return animators;
    }


    /**
     * 创建参与帧动画的Keyframes对象数组
     */
    public static Keyframe[] getKeyframeArray(AnimStructView animStruct) {
        // Returns null when there are no times. values and timeFunction are read at the same index
        // as times, so both must be at least as long as times.
        if (animStruct.getTimes() == null) {
            return null;
        }
        int timesLength = animStruct.getTimes().length;
        if (timesLength <= 0) {
            return null;
        }
        Keyframe[] keyframes = new Keyframe[timesLength];
        float[] times = animStruct.getTimes();
        float[] values = animStruct.getValues();
        String[] timeFunction = animStruct.getTimeFunction();
        for (int i = 0; i < timesLength; i++) {
            // For "bounds" each value is negated, then cast to int: 12.7 becomes -12.7, then -12.
            // This gives integer keyframes to match the integer scroll properties.
            if (animStruct.getKeyPath().equals("bounds")) {
                if (timeFunction == null) {
                    // With no timing functions, every keyframe gets the name "default".
                    keyframes[i] = getKeyframe(times[i], (int) -values[i], "default");
                } else {
                    keyframes[i] = getKeyframe(times[i], (int) -values[i], timeFunction[i]);
                }
            } else {
                if (timeFunction == null) {
                    keyframes[i] = getKeyframe(times[i], values[i], "default");
                } else {
                    keyframes[i] = getKeyframe(times[i], values[i], timeFunction[i]);
                }
            }

        }
        return keyframes;
    }

    /**
     * keys在0.0和1.0之间，表示时间区间
     *
     * @param key      该关键帧的完成率
     * @param value    关键帧的目标值
     * @param function 功能性能
     */
    public static Keyframe getKeyframe(float key, float value, String function) {
        // Builds a float keyframe at fraction key. function is checked, but the switch has no
        // cases, so the keyframe keeps its default interpolation whatever name is passed.
        Keyframe keyframe = Keyframe.ofFloat(key, value);
        if (!TextUtils.isEmpty(function)) {
            switch (function) {
                // Todo 动画插值器功能
                default:
                    break;
            }
        }
        return keyframe;
    }

    /**
     * keys在0.0和1.0之间，表示时间区间
     *
     * @param key      该关键帧的完成率
     * @param value    关键帧的目标值
     * @param function 功能性能
     */
    public static Keyframe getKeyframe(float key, int value, String function) {
        // Integer counterpart used for "bounds" key paths; function is handled the same way as in
        // the float version.
        Keyframe keyframe = Keyframe.ofInt(key, value);
        if (!TextUtils.isEmpty(function)) {
            switch (function) {
                // Todo 动画插值器功能
                default:
                    break;
            }
        }
        return keyframe;
    }

    /**
     * 创建参与Float的属性动画的PropertyValuesHolder类型
     */
    public static PropertyValuesHolder[] getPropertyValuesHolderOfFloat(AnimStructView animStruct) {
        PropertyValuesHolder[] holders;
        if (animStruct == null) {
            return null;
        }
        // The property list is never null, but it is empty when keyPath or axis has no mapping,
        // and then null is returned.
        ArrayList<String> keyPaths = getPropertyName(animStruct.getKeyPath(), animStruct.getAxis());
        if (keyPaths == null) {
            return null;
        }
        int keyPathSize = keyPaths.size();
        if (keyPathSize <= 0) {
            return null;
        }
        holders = new PropertyValuesHolder[keyPathSize];
        float[] values = animStruct.getValues();
        // Every property gets the same values, so a "scale" path with no x or y axis drives scaleX
        // and scaleY together.
        for (int i = 0; i < keyPathSize; i++) {
            if (animStruct.getKeyPath().equals("bounds")) {
                // The bounds array is rebuilt on each pass; values {0, 50.6} become {0, -50}.
                int[] boundsValues = new int[values.length];
                for (int k = 0; k < values.length; k++) {
                    boundsValues[k] = (int) (-values[k]);
                }
                holders[i] = PropertyValuesHolder.ofInt(keyPaths.get(i), boundsValues);
            } else {
                holders[i] = PropertyValuesHolder.ofFloat(keyPaths.get(i), values);
            }
        }
        return holders;
    }

    /**
     * 创建参与帧动画的PropertyValuesHolder对象数组
     */
    public static PropertyValuesHolder[] getPropertyValuesHolderOfKeyframe(AnimStructView animStruct) {
        if (animStruct == null) {
            return null;
        }
        String[] keyPaths = getPropertyNameArray(getPropertyName(animStruct.getKeyPath(), animStruct.getAxis()));
        // The keyframes are built before the key-path check, and one array is shared by every
        // holder, so scaleX and scaleY for a two-axis scale run the same frames.
        Keyframe[] keyframes = getKeyframeArray(animStruct);
        if (keyPaths == null) {
            return null;
        }
        int keyPathsLength = keyPaths.length;
        if (keyPathsLength <= 0) {
            return null;
        }
        PropertyValuesHolder[] holders = new PropertyValuesHolder[keyPathsLength];
        for (int i = 0; i < keyPathsLength; i++) {
            holders[i] = PropertyValuesHolder.ofKeyframe(keyPaths[i], keyframes);
        }
        return holders;
    }

    /**
     * 解析keyPaths为数组
     */
    public static String[] getPropertyNameArray(ArrayList<String> propertyNamelist) {
        // Copies the list into an array, returning null for both a null list and an empty one;
        // callers treat the two alike.
        if (propertyNamelist == null) {
            return null;
        }
        int length = propertyNamelist.size();
        if (length > 0) {
            String[] name = new String[length];
            for (int i = 0; i < length; i++) {
                name[i] = propertyNamelist.get(i);
            }
            return name;
        }
        return null;
    }

    /**
     * 根据得到的keyPath得到属性名
     */
    public static ArrayList<String> getPropertyName(String keyPath, String axis) {
        // Maps keyPath and axis to View property names. "opacity" ignores the axis. When the axis
        // is neither x nor y, "rotation" falls back to 2D rotation and "scale" to both scale axes,
        // while "transform" and "bounds" give nothing, as does an unknown keyPath. keyPath goes
        // through a switch and axis through equals, so a null keyPath throws, and so does a null
        // axis for any case but "opacity".
        ArrayList<String> propertyName = new ArrayList<>();
        switch (keyPath) {
            case "transform":
                if (axis.equals("x")) {
                    propertyName.add("translationX");
                } else if (axis.equals("y")) {
                    propertyName.add("translationY");
                }
                break;
            case "opacity":
                propertyName.add("alpha");
                break;
            case "rotation":
                if (axis.equals("x")) {
                    propertyName.add("rotationX");
                } else if (axis.equals("y")) {
                    propertyName.add("rotationY");
                } else {
                    propertyName.add("rotation");
                }
                break;
            case "scale":
                if (axis.equals("x")) {
                    propertyName.add("scaleX");
                } else if (axis.equals("y")) {
                    propertyName.add("scaleY");
                } else {
                    propertyName.add("scaleX");
                    propertyName.add("scaleY");
                }
                break;
            case "bounds":
                if (axis.equals("x")) {
                    propertyName.add("scrollX");
                } else if (axis.equals("y")) {
                    propertyName.add("scrollY");
                }
                break;
            default:
                break;
        }

        return propertyName;
    }

}
