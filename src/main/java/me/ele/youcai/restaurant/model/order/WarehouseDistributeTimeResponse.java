/*
 * Gson-mapped delivery time slots for one warehouse. Exactly one slot is meant to carry the
 * selected flag. setSelectedDistributeTime writes that flag, and getSelectedDistributeTime reads
 * it back with a fallback when no slot is flagged.
 */
package me.ele.youcai.restaurant.model.order;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.base.ui.UiConstants;

public class WarehouseDistributeTimeResponse implements Serializable {
    public DistributeTime selectedDistributeTime; //选中的时间段

    @Expose
    public List<DistributeTime> distributeTimes;

    @Expose
    public Long warehouseId;

    @Expose
    public String warehouseName;

    /**
     * Returns the first slot flagged as selected. If none is flagged, it returns the first slot.
     * If there are no slots at all, it returns a new slot labelled with the next_day_delivery
     * string resource, and that slot is not added to the list.
     */
    public DistributeTime getSelectedDistributeTime() {
        for (DistributeTime distributeTime : getDistributeTimes()) {
            if (distributeTime.getSelected()) {
                return distributeTime;
            }
        }
        return CollectionUtils.isEmpty(getDistributeTimes()) ? new DistributeTime(UiConstants.instance.getApplicationContext().getString(R.string.next_day_delivery)) : getDistributeTimes().get(0);
    }

    /**
     * Clears the flag on every listed slot before flagging the argument, so at most one listed
     * slot stays selected. The argument should come from this list, or getSelectedDistributeTime
     * will not find it.
     */
    public void setSelectedDistributeTime(DistributeTime selectedDistributeTime) {
        for (DistributeTime distributeTime : getDistributeTimes()) {
            distributeTime.setSelected(false);
        }
        selectedDistributeTime.setSelected(true);
    }

    public List<DistributeTime> getDistributeTimes() {
        // A null list yields a new unstored list, so changes made to it are not kept.
        return distributeTimes == null ? new ArrayList<>() : distributeTimes;
    }

    public void setDistributeTimes(List<DistributeTime> distributeTimes) {
        this.distributeTimes = distributeTimes;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }
}
