/*
 * Holds one target-analysis row that keeps a target, an actual and a variation value for each of
 * parties, quantity and amount, all as strings. Nothing here derives the variation from the other
 * two, so whoever sets these must compute it, and the three values can disagree if only one of
 * them is updated.
 */
package com.welvera.lightmob.salesmanager;

public class Report_Target_Analysis {
	
	public String SaDate;
	public String TargetNoPartiestoVisit;
	public String ActualParties;
	/**
	 * The variation is stored, not computed: with a target of "10" and an actual of "7" this still
	 * holds whatever was last set, and it is "3" only if a caller stores "3".
	 */
	public String VariationParties;
	public String TargetofsalesQTY;
	public String ActualQty;
	public String VariationQty;
	/**
	 * The amount fields follow the same target, actual and variation pattern as the party and
	 * quantity fields above.
	 */
	public String Targetofsalesamount;
	public String AcualAmount;
	public String VariationAmount;
	
	public String getSaDate() {
		return SaDate;
	}
	public void setSaDate(String saDate) {
		SaDate = saDate;
	}
	public String getTargetNoPartiestoVisit() {
		return TargetNoPartiestoVisit;
	}
	public void setTargetNoPartiestoVisit(String targetNoPartiestoVisit) {
		TargetNoPartiestoVisit = targetNoPartiestoVisit;
	}
	public String getActualParties() {
		return ActualParties;
	}
	public void setActualParties(String actualParties) {
		ActualParties = actualParties;
	}
	public String getVariationParties() {
		return VariationParties;
	}
	public void setVariationParties(String variationParties) {
		VariationParties = variationParties;
	}
	public String getTargetofsalesQTY() {
		return TargetofsalesQTY;
	}
	public void setTargetofsalesQTY(String targetofsalesQTY) {
		TargetofsalesQTY = targetofsalesQTY;
	}
	public String getActualQty() {
		return ActualQty;
	}
	public void setActualQty(String actualQty) {
		ActualQty = actualQty;
	}
	public String getVariationQty() {
		return VariationQty;
	}
	public void setVariationQty(String variationQty) {
		VariationQty = variationQty;
	}
	public String getTargetofsalesamount() {
		return Targetofsalesamount;
	}
	public void setTargetofsalesamount(String targetofsalesamount) {
		Targetofsalesamount = targetofsalesamount;
	}
	public String getAcualAmount() {
		return AcualAmount;
	}
	public void setAcualAmount(String acualAmount) {
		AcualAmount = acualAmount;
	}
	public String getVariationAmount() {
		return VariationAmount;
	}
	public void setVariationAmount(String variationAmount) {
		VariationAmount = variationAmount;
	}
	
}
