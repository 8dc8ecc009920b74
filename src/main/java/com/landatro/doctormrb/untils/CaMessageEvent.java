package com.landatro.doctormrb.untils;

/**
 * A request from a React Native page to sign the data signDataId of the prescription recipeOrderId.
 */
public class CaMessageEvent {
    private final String signDataId;
    private final String recipeOrderId;

    public CaMessageEvent(String signDataId, String recipeOrderId) {
        this.signDataId = signDataId;
        this.recipeOrderId = recipeOrderId;
    }

    /** The id of the data to sign. */
    public String getMessage() {
        return signDataId;
    }

    public String getRecipeOrderId() {
        return recipeOrderId;
    }
}
