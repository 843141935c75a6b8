/*
 * Has no fields, so every instance's toString yields exactly ParentCategory{}.
 */
package me.ele.youcai.restaurant.model.store;

public class ParentCategory {
	@Override
	public String toString() {
		return 
			"ParentCategory{" +
			"}";
		}
	}
