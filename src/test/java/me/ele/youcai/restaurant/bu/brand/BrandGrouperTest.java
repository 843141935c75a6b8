/*
 * A plain unit test of BrandGrouper.groupByLetter on seven halls parsed from JSON with Gson. It
 * checks that groups come out in letter order with "#" last, that upper- and lower-case letters
 * share one group, and how one group's cards are sorted and packed three to a row.
 */
package me.ele.youcai.restaurant.bu.brand;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import me.ele.youcai.restaurant.model.brand.BrandCategoryGroup;
import me.ele.youcai.restaurant.model.brand.BrandHall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A-Z brands: the brand hall list is grouped by index letter, letters in order, "#" last, rows of three. */
@RunWith(RobolectricTestRunner.class)
public class BrandGrouperTest {

    @Test
    public void brandsGroupByLetterWithOthersLastInRowsOfThree() {
        // TypeToken keeps the generic ArrayList<BrandHall> type for Gson; letters are mixed-case
        // and one is a digit.
        ArrayList<BrandHall> halls = new Gson().fromJson("["
                + "{\"id\":1,\"name\":\"鲜农\",\"nameIndexLetter\":\"x\"},"
                + "{\"id\":2,\"name\":\"丰粮\",\"nameIndexLetter\":\"F\"},"
                + "{\"id\":3,\"name\":\"7号\",\"nameIndexLetter\":\"7\"},"
                + "{\"id\":4,\"name\":\"Alpha\",\"nameIndexLetter\":\"A\"},"
                + "{\"id\":5,\"name\":\"Apple\",\"nameIndexLetter\":\"a\"},"
                + "{\"id\":6,\"name\":\"Acme\",\"nameIndexLetter\":\"A\"},"
                + "{\"id\":7,\"name\":\"Axe\",\"nameIndexLetter\":\"A\"}]", new TypeToken<ArrayList<BrandHall>>() {
        }.getType());

        List<BrandCategoryGroup> groups = new BrandGrouper().groupByLetter(halls);

        List<String> letters = new ArrayList<>();
        for (BrandCategoryGroup g : groups) {
            letters.add(g.getLetterIndex());
        }
        // "x" comes back as "X", so letters are upper-cased; the digit "7" is not a letter and
        // goes to "#" at the end.
        assertEquals(java.util.Arrays.asList("A", "F", "X", "#"), letters);
        BrandCategoryGroup a = groups.get(0);
        // "a" and "A" share a group, cards sorted by name, packed three to a row
        assertEquals(4, a.getCardDisplayModelList().size());
        // Sorted by name the four are Acme, Alpha, Apple and Axe, so Acme comes first.
        assertEquals("Acme", a.getCardDisplayModelList().get(0).getCardName());
        // Four cards at three per row make two rows, three cards and then one.
        assertEquals(2, a.getBrandGroupList().size());
        // The "#" group is the last of the four, and its only card is the hall whose index letter
        // is the digit.
        assertEquals("7号", groups.get(3).getCardDisplayModelList().get(0).getCardName());
    }
}
