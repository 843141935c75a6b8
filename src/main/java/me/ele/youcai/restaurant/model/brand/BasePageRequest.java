package me.ele.youcai.restaurant.model.brand;

import lombok.Getter;
import lombok.Setter;

/*required int 当前页
required int 每页多少条
required int 总条数
required string 要排的字段名 eg：name*/
@Getter
@Setter
public class BasePageRequest {

    /**
     * Public fields plus Lombok accessors; unset ints stay 0.
     */
    public int index;
    public int limit;
    public int total;
    public String orderBy;
    public int pageNUm;

}
