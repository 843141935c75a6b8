/*
 * Turns a list of brand halls into display groups keyed by their index letter, for an alphabetical
 * brand index. Each hall becomes a CardDisplayModel and is bucketed under its upper-cased letter,
 * or under "#" when the letter is not a single ASCII letter. The buckets are then emitted in
 * sorted key order with "#" last, and each bucket's cards are sorted too. The class holds no
 * state, so the one application-wide instance can be shared.
 */
package me.ele.youcai.restaurant.bu.brand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.ele.youcai.restaurant.model.brand.BrandCategoryGroup;
import me.ele.youcai.restaurant.model.brand.BrandHall;
import me.ele.youcai.restaurant.model.brand.CardDisplayModel;

@Singleton
public class BrandGrouper {

    @Inject
    public BrandGrouper() {
    }

    /**
     * An empty input gives an empty list; the hall list itself is only read.
     */
    public List<BrandCategoryGroup> groupByLetter(ArrayList<BrandHall> brandHalls) {
        List<BrandCategoryGroup> result = new ArrayList<>();
        HashMap<String, ArrayList<CardDisplayModel>> groupMap = new HashMap<>();

        for (BrandHall brandHall : brandHalls) {
            String indexLetter;
            // matches() needs the whole string to be one letter, so a multi-character or empty
            // index letter also falls into "#".
            if (!brandHall.getNameIndexLetter().matches("[a-zA-Z]")) {
                indexLetter = "#";
            } else {
                indexLetter = brandHall.getNameIndexLetter().toUpperCase();
            }
            CardDisplayModel card = new CardDisplayModel(String.valueOf(brandHall.getId()), brandHall.getImgUrl(), brandHall.getLogoImgUrl(), brandHall.getName(), null);
            if (groupMap.containsKey(indexLetter)) {
                groupMap.get(indexLetter).add(card);
            } else {
                ArrayList<CardDisplayModel> group = new ArrayList<>();
                group.add(card);
                groupMap.put(indexLetter, group);
            }
        }
        ArrayList<String> indexLetters = new ArrayList<>(groupMap.keySet());
        // String order puts "#" before "A", because '#' has a lower char code. For index letters
        // "b", "A", "3" and "a", the keys are "B", "A" and "#", which sort to "#", "A", "B" and
        // then become "A", "B", "#" after the move below.
        Collections.sort(indexLetters);
        // the "#" group (names not starting with a letter) goes last
        if (indexLetters.contains("#")) {
            indexLetters.remove("#");
            indexLetters.add("#");
        }
        for (String indexLetter : indexLetters) {
            List<CardDisplayModel> models = groupMap.get(indexLetter);
            // Sorting within a group uses CardDisplayModel's natural ordering, which it must
            // implement to compile here.
            Collections.sort(models);
            result.add(new BrandCategoryGroup(indexLetter, models));
        }
        return result;
    }
}
