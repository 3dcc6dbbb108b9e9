/*
 * Mutable holder pairing a text label with one DomainRecord as its data.
 */
package app.sdk.model;

public class PayloadWrapper {

    public String label;

    public DomainRecord data;
}
