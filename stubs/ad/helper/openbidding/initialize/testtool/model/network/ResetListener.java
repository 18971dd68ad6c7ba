// Stand-in for the Bidmad test tool's reset listener (not served by any registry): the repo's BaseFragment only
// stores one, so it is a type without members.
package ad.helper.openbidding.initialize.testtool.model.network;

public interface ResetListener {
}
