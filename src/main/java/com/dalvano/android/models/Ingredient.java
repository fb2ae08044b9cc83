/*
 * Describes one ingredient by id, name, position index, measure and quantity. Every field is
 * nullable and can be changed after construction through plain setters that accept null.
 */
package com.dalvano.android.models;

public final class Ingredient {
    private String id;
    private Integer index;
    private String measure;
    private String name;
    private Double quantity;

    /**
     * The arguments come in a different order from the fields: name is second, before index.
     */
    public Ingredient(String id, String name, Integer index, String measure, Double quantity) {
        this.id = id;
        this.name = name;
        this.index = index;
        this.measure = measure;
        this.quantity = quantity;
    }

    public final String getId() {
        return this.id;
    }

    public final Integer getIndex() {
        return this.index;
    }

    public final String getMeasure() {
        return this.measure;
    }

    public final String getName() {
        return this.name;
    }

    public final Double getQuantity() {
        return this.quantity;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setIndex(Integer index) {
        this.index = index;
    }

    public final void setMeasure(String measure) {
        this.measure = measure;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    /**
     * Reads only bit 1 of defaults. When that bit is set, id becomes null whatever was passed, so
     * defaults 1 builds an ingredient with no id. The other arguments pass through unchanged.
     */
    public Ingredient(String id, String name, Integer index, String measure, Double quantity, int defaults, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((defaults & 1) != 0 ? null : id, name, index, measure, quantity);
    }
}
