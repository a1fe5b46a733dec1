/*
 * Empty marker type that HiltRegionFragmentBase casts its generated component to.
 */
package app.account2;

public interface FragmentComponentEntryPoint {
}
