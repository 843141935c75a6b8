/*
 * Plain data holder for one sale entry: id, code, name, numeric type, discount price and tips
 * text, each with a getter and setter. toString lists every field and quotes the strings, so id 3
 * and discountPrice 2.5 print as id=3 and discountPrice=2.5.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

public class SalesForNewShop {
    public int id;
    public String code;
    public String name;
    /**
     * type is a bare int; this class attaches no meaning or range to its values.
     */
    public int type;
    public double discountPrice;
    public String tips;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public String toString() {
        return "SalesForNewShop{" +
                "id=" + id +
                ", code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", discountPrice=" + discountPrice +
                ", tips='" + tips + '\'' +
                '}';
    }

}
