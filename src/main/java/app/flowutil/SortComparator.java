/*
 * One Comparator class with three orderings; switching_field picks the ordering when the object is
 * built, and captured holds what that ordering needs. Mode 0 orders ElementGroups by the lowest
 * index any of their elements has in a CancelableState's orderedElements. Mode 1 puts Rationals
 * nearest a captured target ratio first. Any other mode compares Strings that a captured Function1
 * gives for each element.
 */
package app.flowutil;

import H5.x2_2;

import android.util.Rational;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;

public final class SortComparator implements Comparator {
    /**
     * Must match the type of captured: 0 needs a CancelableState, 1 a Rational, and any other
     * value a Function1; a mismatch fails with ClassCastException on the first compare.
     */
    public final int switching_field;
    public final Object captured;

    public SortComparator(int i, Object obj) {
        this.switching_field = i;
        this.captured = obj;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        String str;
        String str2;
        switch (this.switching_field) {
            case 0:
                // Orders groups by the lowest position any of their elements has in the reference list
                ElementGroup element = (ElementGroup) obj;
                ElementGroup elementGroup = (ElementGroup) obj2;
                List list = ((CancelableState) this.captured).orderedElements;
                Iterator it = element.elements.iterator();
                // Every group must have at least one element, or compare throws.
                if (!it.hasNext()) {
                    throw new NoSuchElementException();
                }
                // indexOf gives -1 for an element that is not in the list, so such a group gets
                // the key -1 and sorts before every fully listed group. For elements at indexes 4
                // and 2, the key is 2.
                Integer numValueOf = Integer.valueOf(list.indexOf(it.next()));
                while (it.hasNext()) {
                    Integer numValueOf2 = Integer.valueOf(list.indexOf(it.next()));
                    if (numValueOf.compareTo(numValueOf2) > 0) {
                        numValueOf = numValueOf2;
                    }
                }
                Iterator it2 = elementGroup.elements.iterator();
                if (!it2.hasNext()) {
                    throw new NoSuchElementException();
                }
                Integer numValueOf3 = Integer.valueOf(list.indexOf(it2.next()));
                while (it2.hasNext()) {
                    Integer numValueOf4 = Integer.valueOf(list.indexOf(it2.next()));
                    if (numValueOf3.compareTo(numValueOf4) > 0) {
                        numValueOf3 = numValueOf4;
                    }
                }
                return x2_2.a(numValueOf, numValueOf3);
            case 1:
                // Ratios closer to the target ratio sort first
                Rational element2 = (Rational) obj;
                Rational rational = (Rational) obj2;
                Rational rational2 = (Rational) this.captured;
                float fFloatValue = element2.floatValue();
                float fFloatValue2 = rational2.floatValue();
                // The smaller value divided by the larger gives a closeness in (0, 1] for positive
                // ratios. For a target of 4/3 (about 1.333) and a value of 3/2 (1.5), it is
                // 1.333/1.5, about 0.889.
                float fFloatValue3 = fFloatValue > fFloatValue2 ? fFloatValue2 / fFloatValue : fFloatValue / fFloatValue2;
                float fFloatValue4 = rational.floatValue();
                float fFloatValue5 = rational2.floatValue();
                // obj2's closeness comes first, so a higher closeness compares as smaller and the
                // nearest ratio sorts to the front.
                return Float.compare(fFloatValue4 > fFloatValue5 ? fFloatValue5 / fFloatValue4 : fFloatValue4 / fFloatValue5, fFloatValue3);
            default:
                Function1 function1 = (Function1) this.captured;
                String str3 = (String) function1.invoke(obj);
                // A null key becomes an empty string, so the element still compares instead of
                // failing.
                if (str3 != null) {
                    str = str3;
                } else {
                    str = "";
                }
                String str4 = (String) function1.invoke(obj2);
                if (str4 != null) {
                    str2 = str4;
                } else {
                    str2 = "";
                }
                return x2_2.a(str, str2);
        }
    }
}
