/*
 * Empty class that declares no fields or methods of its own.
 */
package me.ele.youcai.restaurant.model;

public class ConfirmExchangeEvent {
}
