/*
 * A member scope that prunes the superclass's lookup results. For each query, callables are
 * grouped by overridability, and only the most specific one in each group is kept. For example, if
 * a function and an override of it both come back under one name, only one of them is returned.
 */
package flags

import kotlin.jvm.functions.Function1
import rp.CallableDescriptor
import rp.DeclarationDescriptor
import rp.PropertyDescriptor
import rp.SimpleFunctionDescriptor
import uq.Name
import xq.OverridingUtils
import zp.LookupLocation
import zp.LookupSite

class FilteringScope(override val delegate: MemberScope) : FeatureFlagLambda() {

    override fun getContributedFunctions(name: Name, location: LookupLocation): Collection<SimpleFunctionDescriptor> {
        // The same pruning is applied to functions here and to variables below, each with its own
        // selector.
        return OverridingUtils.selectMostSpecificInEachOverridableGroup(super.getContributedFunctions(name, location), DescriptorSelectors.FUNCTION_SELECTOR)
    }

    override fun getContributedVariables(name: Name, location: LookupSite): Collection<PropertyDescriptor> {
        return OverridingUtils.selectMostSpecificInEachOverridableGroup(super.getContributedVariables(name, location), DescriptorSelectors.VARIABLE_SELECTOR)
    }

    /**
     * Non-callable descriptors pass through unchanged.
     */
    override fun getContributedDescriptors(kindFilter: ConstraintsListener, nameFilter: Function1<Name, Boolean>): Collection<DeclarationDescriptor> {
        val unfilteredDescriptors = super.getContributedDescriptors(kindFilter, nameFilter)
        // Only callables are reduced to the most specific one per overridable group
        val partitionedDescriptors = unfilteredDescriptors.partition { it is CallableDescriptor }
        val dispatchReceiverFiltered = OverridingUtils.selectMostSpecificInEachOverridableGroup(partitionedDescriptors.first, DescriptorSelectors.CALLABLE_SELECTOR)
        // The reduced callables come first, followed by the non-callables, so the original
        // interleaving is not kept.
        return dispatchReceiverFiltered + partitionedDescriptors.second
    }
}
