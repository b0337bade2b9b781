package app.quarozo

// Kinds and members of app.quarozo.QuaroZoHelper whose classes are not in the build yet, moved here
// unchanged (s3 brief, "moving kinds aside"). Each piece goes back into QuaroZoHelper as soon as
// what it names is in the build. Imports: those of QuaroZoHelper.kt.

// QuaroZoHelper: kind 16 constructor (ke.g4_2 not in the build), moved here unchanged
    constructor(format: kotlinx.serialization.json.Json) {
        kind = 16
        first = format
        // first is assigned before this is passed to ke.g4_2.
        second = ke.g4_2(this, format)
    }

// QuaroZoHelper: companion updateSelfAndDescendants (a copy of Compose's internal positioned-node walk; reads LayoutNode.s0, a shortened internal name), moved here unchanged
        @JvmStatic
        fun updateSelfAndDescendants(i0: LayoutNode) {
            if (i0.s0 > 0) {
                if (i0.layoutState === LayoutNode.LayoutState.Idle && !i0.measurePending && !i0.layoutPending && !i0.isDeactivated && i0.isPlaced) {
                    var g1: Modifier.Node? = i0.nodes.head
                    // 0x100 is the same bit as Nodes.GlobalPositionAware passed to requireCoordinator
                    // below. The walk stops at the first node whose aggregateChildKindSet lacks it.
                    if ((g1!!.aggregateChildKindSet and 0x0000000000000100) != 0) {
                        while (g1 != null) {
                            if ((g1.kindSet and 0x0000000000000100) != 0) {
                                var o: Modifier.Node? = g1
                                var e: MutableVector<Modifier.Node>? = null
                                while (o != null) {
                                    if (o is GlobalPositionAwareModifierNode) {
                                        o.onGloballyPositioned(o.requireCoordinator(Nodes.GlobalPositionAware))
                                    } else if ((o.kindSet and 0x0000000000000100) != 0 && o is DelegatingNode) {
                                        var o1: Modifier.Node? = o.delegate
                                        var i2 = 0
                                        while (o1 != null) {
                                            if ((o1.kindSet and 0x0000000000000100) != 0) {
                                                // A single matching child replaces o without
                                                // allocating. From the second match on, o and each
                                                // later match go into e, a 16-slot buffer that is
                                                // drained below.
                                                if (++i2 == 1) {
                                                    o = o1
                                                } else {
                                                    if (e == null) e =
                                                        MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                                    if (o != null) {
                                                        e.add(o)
                                                        o = null
                                                    }
                                                    e.add(o1)
                                                }
                                            }
                                            o1 = o1.child
                                        }
                                        // Exactly one match means o already holds the next node,
                                        // so the buffer pop is skipped.
                                        if (i2 == 1) continue
                                    }
                                    o = if (e == null || e.isEmpty()) null else e.removeAt(e.lastIndex)
                                }
                            }
                            if ((g1.aggregateChildKindSet and 0x0000000000000100) == 0) break
                            g1 = g1.child
                        }
                    }
                }
                i0.needsOnPositionedDispatch = false
                val e = i0._children
                val os = e.content
                var i2 = 0
                val i1 = e.size
                while (i2 < i1) {
                    updateSelfAndDescendants(os[i2] as LayoutNode)
                    i2++
                }
            }
        }

// QuaroZoHelper: parseRolloutsState (ConfigContainer.rolloutMetadata is not in the Firebase remote-config version of the build), moved here unchanged
    /**
     * Any JSONException outside the value lookups aborts the whole parse, including a missing
     * rolloutId, variantId or affectedParameterKeys. It surfaces as
     * FirebaseRemoteConfigClientException.
     */
    @Throws(FirebaseRemoteConfigClientException::class)
    fun parseRolloutsState(keysFromServer: ConfigContainer): RolloutsState {
        val metadataArray: JSONArray = keysFromServer.rolloutMetadata
        val templateVersion = keysFromServer.templateVersionNumber
        val rolloutAssignments: MutableSet<RolloutAssignment> = HashSet()
        for (i in 0 until metadataArray.length()) {
            try {
                val rolloutMetadataObj: JSONObject = metadataArray.getJSONObject(i)
                val rolloutId = rolloutMetadataObj.getString("rolloutId")
                val affectedParameterKeys: JSONArray =
                    rolloutMetadataObj.getJSONArray("affectedParameterKeys")
                if (affectedParameterKeys.length() > 1) {
                    Log.w("FirebaseRemoteConfig",
                        String.format(
                            "Rollout has multiple affected parameter keys." +
                                    "Only the first key will be included in RolloutsState. " +
                                    "rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId, affectedParameterKeys))
                }

                // Only the first key is kept. An empty affectedParameterKeys gives the key "".
                val parameterKey = affectedParameterKeys.optString( /*index=*/0,  /*fallback=*/"")
                // Look the value up in the first config, then in the second one.
                var parameterValue: String? = null
                val fetchedConfigs = (first as ConfigCacheClient).blocking
                if (fetchedConfigs != null) {
                    try {
                        parameterValue = fetchedConfigs.configs.getString(parameterKey)
                    } catch (e: JSONException) {
                        parameterValue = null
                    }
                }
                // Missing from both configs yields "", so the !! below cannot throw.
                if (parameterValue == null) {
                    val defaults = (second as ConfigCacheClient).blocking
                    if (defaults != null) {
                        try {
                            parameterValue = defaults.configs.getString(parameterKey)
                        } catch (e: JSONException) {
                            parameterValue = null
                        }
                    }
                    if (parameterValue == null) {
                        parameterValue = ""
                    }
                }

                val rolloutAssignment: RolloutAssignment.Builder = RolloutAssignment.builder()
                rolloutAssignment.setRolloutId(rolloutId)
                rolloutAssignment.setVariantId(rolloutMetadataObj.getString("variantId"))
                rolloutAssignment.setParameterKey(parameterKey)
                rolloutAssignment.setParameterValue(parameterValue!!)
                rolloutAssignment.setTemplateVersion(templateVersion)
                // Equal assignments collapse in the HashSet.
                rolloutAssignments.add(rolloutAssignment.build())
            } catch (ex: JSONException) {
                throw FirebaseRemoteConfigClientException(
                    "Exception parsing rollouts metadata to create RolloutsState.", ex)
            }
        }
        return RolloutsState.create(rolloutAssignments)
    }

// QuaroZoHelper: toString, kind 17 branch (a copy of constraintlayout-core's goal-variable toString; reads SolverVariable.mGoalStrengthVector, package-private: the Kotlin compiler refuses the access), moved here unchanged
            // Prints the nine entries of L, then the variable. A null first prints "[ ] null".
            17 -> {
                // Lists the strength vector of the variable before the variable itself
                val variable = first as SolverVariable?
                var s = "[ "
                if (variable != null) {
                    for (i1 in 0 until 9) {
                        s = s + (first as SolverVariable).mGoalStrengthVector[i1] + " "
                    }
                }
                return s + "] " + (first as SolverVariable?)
            }

// QuaroZoHelper: writeUntil, kind 10 (a copy of protobuf-lite's extension writer; reads ExtensionDescriptor.number, package-private: the Kotlin compiler refuses the access), moved here unchanged
    // Writes the pending entries whose field number is below end
    fun writeUntil(end: Int, output: CodedOutputStream) {
        val iterator = first as Iterator<*>
        while (true) {
            val next = second as Map.Entry<*, *>?
            if (next == null || (next.key as GeneratedMessageLite.ExtensionDescriptor).number >= end) {
                return
            }
            val descriptor = (second as Map.Entry<*, *>).key as GeneratedMessageLite.ExtensionDescriptor
            val value = (second as Map.Entry<*, *>).value
            val fieldType = descriptor.type
            val number = descriptor.number
            if (descriptor.isRepeated) {
                // Repeated values are written one tag per element, never packed.
                for (element in value as List<*>) {
                    // A group body sits between a tag with 3 before and a tag with 4 after, both
                    // using the field number.
                    if (fieldType == WireFormat.FieldType.GROUP) {
                        val message = element as MessageLite
                        output.writeTag(number, 3)
                        message.writeTo(output)
                        output.writeTag(number, 4)
                        continue
                    }
                    output.writeTag(number, fieldType.wireType)
                    FieldSet.writeElementNoTag(output, fieldType, element)
                }
            } else if (fieldType == WireFormat.FieldType.GROUP) {
                val message = value as MessageLite
                output.writeTag(number, 3)
                message.writeTo(output)
                output.writeTag(number, 4)
            } else {
                output.writeTag(number, fieldType.wireType)
                FieldSet.writeElementNoTag(output, fieldType, value)
            }
            // second becomes null once the iterator is exhausted, so later calls return at once.
            if (iterator.hasNext()) {
                second = iterator.next() as Map.Entry<*, *>
                continue
            }
            second = null
        }
    }

// QuaroZoHelper: kind 10 constructor (reads ExtendableMessage.extensions, package-private in protobuf-lite), moved here unchanged
    constructor(extensions: GeneratedMessageLite.ExtendableMessage<*, *>) {
        kind = 10
        val iterator = extensions.extensions.iterator()
        first = iterator
        // The first entry is preloaded. With no extensions second stays null, and writeUntil
        // returns immediately.
        if (iterator.hasNext()) {
            second = iterator.next() as Map.Entry<*, *>
        }
    }
