package com.renvevik.china.YoubangHealth.active.exam.util;

import android.animation.Animator;

/**
 * Util for {@link Animator}.
 */

public class AnimatorUtil {
    private AnimatorUtil() {
    }

    /**
     * Returns a new array which is the result of concatenating <code>animators</code> to
     * <code>animator</code>.
     *
     * @param animators the array which the <code>animator</code> to be appended
     * @param animator  the new {@link Animator} to be appended to the <code>animators</code>
     * @return a new array which the <code>animator</code> appended
     */
    public static Animator[] concatAnimators(Animator[] animators, Animator animator) {
        // One slot longer than the input. For example, two animators give length 3 with the new
        // one at index 2, and an empty input gives a one-element array. A null input array throws
        // NullPointerException here.
        Animator[] combinedAnimators = new Animator[animators.length + 1];
        int index = 0;

        for (Animator anim : animators) {
            combinedAnimators[index] = anim;
            index++;
        }

        // The last slot always holds animator, even when it is null; the input array is left
        // unchanged.
        combinedAnimators[combinedAnimators.length - 1] = animator;

        return combinedAnimators;
    }
}
