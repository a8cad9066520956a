// Stand-in for the China Merchants Bank pay SDK's request (cmbapi, not served).
package cmbapi;

public class g {
    /** The order form (from_html). */
    public String a;
    /** The CMB app's jump URL. */
    public String b;
    /** The H5 pay page used without the app. */
    public String c;
    /** The request method. */
    public String d;
    /** Whether the H5 page shows a navigation bar. */
    public boolean e;
}
