package me.ele.youcai.restaurant.bu.shopping.category;

import java.util.Collections;
import java.util.List;

import me.ele.youcai.restaurant.model.Sku;
import me.ele.youcai.restaurant.model.Spu;

/**
 * One page of SPU results plus its paging cursor; a nextOffset of -1 means no more pages.
 */
public class SpuPage {

    public List<Spu> spus;
    public int offset;
    public int limit;
    public int nextOffset;
    public Sku.DimSkuActDTO dimSkuAct;

    public Sku.DimSkuActDTO getDimSkuAct() {
        return dimSkuAct;
    }

    public void setDimSkuAct(Sku.DimSkuActDTO dimSkuAct) {
        this.dimSkuAct = dimSkuAct;
    }

    public SpuPage(List<Spu> spus, int nextOffset, int offset, int limit) {
        this.spus = spus;
        this.nextOffset = nextOffset;
        this.offset = offset;
        this.limit = limit;
    }

    /**
     * @return list of spu
     */
    public List<Spu> getSpus() {
        return spus == null ? Collections.<Spu>emptyList() : spus;
    }

    /**
     * from next offset to load more items
     *
     * @return next offset
     */
    public int getNextOffset() {
        return nextOffset;
    }

    /**
     * from offset to load more items
     *
     * @return offset
     */
    public int getOffset() {
        return offset;
    }

    /**
     * @return limit of one page
     */
    public int getLimit() {
        return limit;
    }

    /**
     * append a spu page to the end of current page
     *
     * @param data the spu page to append
     * @return current spu page
     */
    public SpuPage append(SpuPage data) {
        // Nothing is appended when there is no data or the current list is empty, so an empty
        // first page is never extended. Appending needs the stored list to be mutable.
        if (data == null || getSpus().size() == 0) {
            return this;
        }
        spus.addAll(data.getSpus());
        // A page of 10 is assumed: a page reporting -1, an empty page, or one with fewer than 10
        // items (say 7) ends paging.
        this.nextOffset = (data.nextOffset == -1 || data.getSpus().size() == 0 || data.getSpus().size() < 10) ? -1 : data.nextOffset;
        this.offset = data.offset;
        this.limit = data.limit;
        return this;
    }

    public boolean hasMore(){
        // The total must be a multiple of 10: 20 items can have more, 25 cannot.
        return nextOffset != -1 && (getSpus().size()%10 == 0);
    }
}
