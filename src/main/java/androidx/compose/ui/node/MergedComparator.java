/*
 * One Comparator class whose ordering is picked by the kind passed to its constructor. compare
 * switches on that kind and casts both arguments to the type that case expects, so objects of the
 * wrong type throw ClassCastException. Most cases order one entry type by one or more of its
 * fields. Kind 9 builds kind 11 and kind 12 instances internally to pick and compare the best
 * candidate of each list. Any kind without its own case falls to the default timestamp order.
 */
package androidx.compose.ui.node;

import androidx.compose.ui.text.android.LayoutIntrinsicsKt;

import base.ValuePair;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ordering.ChainStart;
import ordering.CompareChain;
import ordering.SortOrder;

import priority.PriorityEntry;

import ranked.RankedEntry;

import sampling.Sample;

import selection.Candidate;
import selection.IndexedItem;
import selection.RatedItem;
import selection.ScoredItem;
import selection.SelectionOrders;

import timing.SegmentEntry;
import timing.TimedEntry;

import weighting.WeightedEntry;

public final class MergedComparator implements Comparator {
    /**
     * Set once in the constructor. Any int is accepted, and values without a case, negatives
     * included, use the default branch.
     */
    public final int m;

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        int kind = this.m;
        int result = 0;
        switch (kind) {
            case 0:
                return LayoutNode.a((LayoutNode) first, (LayoutNode) second);
            case 1:
                return LayoutIntrinsicsKt.a((ValuePair) first, (ValuePair) second);
            case 2: {
                RankedEntry left = (RankedEntry) first;
                RankedEntry right = (RankedEntry) second;
                // Entries with a higher secondaryCount come first; ties go to ascending
                // primaryKey, then ascending secondaryKey. Example: counts 5 and 3 put the entry
                // with count 5 first.
                int compare = Integer.compare(right.secondaryCount, left.secondaryCount);
                if (compare == 0) {
                    compare = left.primaryKey.compareTo(right.primaryKey);
                    if (compare == 0) {
                        compare = left.secondaryKey.compareTo(right.secondaryKey);
                    }
                }
                return compare;
            }
            case 3: {
                RankedEntry left = (RankedEntry) first;
                RankedEntry right = (RankedEntry) second;
                // Every step here is reversed: descending primaryCount, then descending
                // primaryKey, then descending secondaryKey.
                int compare = Integer.compare(right.primaryCount, left.primaryCount);
                if (compare == 0) {
                    compare = right.primaryKey.compareTo(left.primaryKey);
                    if (compare == 0) {
                        compare = right.secondaryKey.compareTo(left.secondaryKey);
                    }
                }
                return compare;
            }
            case 4: {
                WeightedEntry left = (WeightedEntry) first;
                // Orders by descending weight. Example: weights 2 and 7 give 7 - 2 = 5, so the
                // weight-7 entry sorts first.
                return ((WeightedEntry) second).weight - left.weight;
            }
            case 5: {
                // -1 sorts before every other value.
                Integer left = (Integer) first;
                Integer right = (Integer) second;
                // Two -1 values leave result at 0. Other pairs are ordered ascending by their
                // difference, so 3 against 8 gives -5.
                if (left.intValue() == -1) {
                    if (right.intValue() != -1) {
                        result = -1;
                    }
                } else if (right.intValue() == -1) {
                    result = 1;
                } else {
                    result = left.intValue() - right.intValue();
                }
                return result;
            }
            case 6: {
                Integer left = (Integer) first;
                Integer right = (Integer) second;
                SortOrder order = SelectionOrders.VALUE_ORDER;
                return 0;
            }
            case 7: {
                List left = (List) first;
                List right = (List) second;
                // Each list is ordered by the index of its first item, ascending; an empty list
                // throws at get(0).
                IndexedItem leftItem = (IndexedItem) left.get(0);
                IndexedItem rightItem = (IndexedItem) right.get(0);
                return Integer.compare(leftItem.index, rightItem.index);
            }
            case 8: {
                List left = (List) first;
                List right = (List) second;
                // Each list is represented by its largest item under natural ordering, so the
                // items must be mutually comparable and the lists non-empty; compareScore then
                // decides between the two maxima.
                return ((ScoredItem) Collections.max(left)).compareScore((ScoredItem) Collections.max(right));
            }
            case 9: {
                List left = (List) first;
                List right = (List) second;
                // Chains three steps: first each list's best item under kind 11, compared by
                // Candidate.compareCandidates; then the list sizes; then each list's best item
                // under kind 12, compared by kind 12.
                MergedComparator candidateOrder = new MergedComparator(11);
                MergedComparator preferenceOrder = new MergedComparator(12);
                return CompareChain.startWith(Candidate.compareCandidates((Candidate) Collections.max(left, candidateOrder),
                        (Candidate) Collections.max(right, candidateOrder))).compareInts(left.size(), right.size())
                        .compareWith((Candidate) Collections.max(left, preferenceOrder),
                                (Candidate) Collections.max(right, preferenceOrder), preferenceOrder)
                        .result();
            }
            case 10: {
                List left = (List) first;
                List right = (List) second;
                // Only the first item of each list is rated, so empty lists throw.
                return ((RatedItem) left.get(0)).compareRating((RatedItem) right.get(0));
            }
            case 11:
                return Candidate.compareCandidates((Candidate) first, (Candidate) second);
            case 12: {
                Candidate left = (Candidate) first;
                Candidate right = (Candidate) second;
                boolean eligible = left.eligible;
                int value = left.primaryValue;
                SortOrder order;
                // Both orders depend on the left candidate's flags alone. The natural VALUE_ORDER
                // is used only when that candidate is both eligible and supported; otherwise the
                // reversed order is used.
                if (eligible && left.supported) {
                    order = SelectionOrders.VALUE_ORDER;
                } else {
                    order = SelectionOrders.VALUE_ORDER.reversed();
                }
                Integer leftValue = value;
                Integer rightValue = right.primaryValue;
                // primaryValue is compared first under an order chosen by the settings.
                // secondaryValue and then primaryValue again are compared under the order chosen
                // by eligibility.
                SortOrder valueOrder = left.settings.reverseOrder
                        ? SelectionOrders.VALUE_ORDER.reversed()
                        : SelectionOrders.ALTERNATE_ORDER;
                return ChainStart.ACTIVE.compareWith(leftValue, rightValue, valueOrder)
                        .compareWith(left.secondaryValue, right.secondaryValue, order)
                        .compareWith(value, right.primaryValue, order)
                        .result();
            }
            case 13: {
                Sample left = (Sample) first;
                Sample right = (Sample) second;
                return left.index - right.index;
            }
            case 14: {
                Sample left = (Sample) first;
                Sample right = (Sample) second;
                // Float.compare gives a total order: NaN comes after every other value and -0.0
                // comes before 0.0.
                return Float.compare(left.score, right.score);
            }
            case 15: {
                PriorityEntry left = (PriorityEntry) first;
                // The arguments are swapped so that higher priority sorts first.
                return Integer.compare(((PriorityEntry) second).priority, left.priority);
            }
            case 16: {
                // Shorter arrays first, then byte by byte.
                byte[] left = (byte[]) first;
                byte[] right = (byte[]) second;
                if (left.length == right.length) {
                    for (int index = 0; index < left.length; index++) {
                        // Bytes are signed, so -1 sorts before 1. Identical arrays fall out of the
                        // loop and return result, which is still 0.
                        byte leftByte = left[index];
                        byte rightByte = right[index];
                        if (leftByte != rightByte) {
                            return leftByte - rightByte;
                        }
                    }
                    return result;
                }
                result = left.length - right.length;
                return result;
            }
            case 17: {
                SegmentEntry left = (SegmentEntry) first;
                SegmentEntry right = (SegmentEntry) second;
                // Ascending by the position of each entry's nested segment.
                return Integer.compare(left.segment.position, right.segment.position);
            }
            default: {
                TimedEntry left = (TimedEntry) first;
                TimedEntry right = (TimedEntry) second;
                // Ascending timestamp, used for every kind that has no case of its own.
                return Long.compare(left.timestamp, right.timestamp);
            }
        }
    }

    public MergedComparator(int kind) {
        this.m = kind;
    }
}
