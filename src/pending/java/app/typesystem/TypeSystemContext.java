/*
 * Declares the operations an implementation supplies to inspect, compare and build types: boolean
 * tests on type markers, conversions from flexible types or markers to KotlinType, index-based
 * argument accessors and a few calls with no result. It has no fields or default bodies, so null
 * handling, index ranges and any caching depend entirely on the implementing class. Most
 * parameters are marker interfaces, letting one method take any type object that implements the
 * marker.
 */
package app.typesystem;

import app.typesystem.builtins.BuiltIns;
import app.typesystem.markers.IntersectionComponents;
import app.typesystem.markers.IntersectionMarker;
import app.typesystem.markers.KotlinTypeMarker;
import app.typesystem.markers.SimpleTypeMarker;
import app.typesystem.markers.TypeArgumentMarker;
import app.typesystem.markers.TypeBounds;
import app.typesystem.markers.TypeConstructorMarker;
import app.typesystem.markers.TypeMarker;
import app.typesystem.model.FlexibleType;
import app.typesystem.model.KotlinType;
import app.typesystem.model.TypeArgument;
import app.typesystem.model.TypeConstructor;
import app.typesystem.model.TypeProjection;
import app.typesystem.model.TypeRef;
import app.typesystem.model.TypeSubstitution;
import app.typesystem.source.TypeArgumentSource;

import core.state.CoreState;

import java.util.ArrayList;
import java.util.Collection;

public interface TypeSystemContext {
    KotlinType lowerBoundOf(FlexibleType flexibleType);

    /**
     * Returns nothing, so its effect lies only in state the implementation keeps; clearCache,
     * prepareType and resetState are the other members with no result.
     */
    void registerSubtype(SimpleTypeMarker simpleTypeMarker, KotlinTypeMarker kotlinTypeMarker);

    boolean isNothing(TypeMarker typeMarker);

    /**
     * Counts are plain ints; the index-taking members getArgumentAt, getTypeArgumentAt,
     * getSubtypeOf and getArgumentOfProjection declare no valid range or behavior for an
     * out-of-range index.
     */
    int getParameterCount(TypeConstructorMarker typeConstructorMarker);

    Collection getSupertypes(SimpleTypeMarker simpleTypeMarker);

    boolean isStubType(KotlinTypeMarker kotlinTypeMarker);

    int getTypeArgumentCount(TypeMarker typeMarker);

    TypeConstructorMarker getTypeParameter(SimpleTypeMarker simpleTypeMarker);

    KotlinType getUpperBound(SimpleTypeMarker simpleTypeMarker);

    KotlinType getRawType(FlexibleType flexibleType);

    KotlinType getArgumentType(TypeMarker typeMarker);

    void clearCache(TypeMarker typeMarker);

    TypeArgumentMarker createTypeArgument(TypeArgumentSource typeArgumentSource);

    IntersectionMarker getConstructorOf(KotlinType kotlinType);

    KotlinType getLowerBoundIfFlexible(SimpleTypeMarker simpleTypeMarker);

    KotlinType getUpperBoundIfFlexible(SimpleTypeMarker simpleTypeMarker);

    boolean isCapturedType(TypeMarker typeMarker);

    void prepareType(SimpleTypeMarker simpleTypeMarker);

    Collection getFlexibleBounds(KotlinTypeMarker kotlinTypeMarker);

    TypeConstructor getArgumentsOf(TypeMarker typeMarker);

    boolean isInlineClass(KotlinTypeMarker kotlinTypeMarker);

    boolean isPrimitive(KotlinTypeMarker kotlinTypeMarker);

    boolean isIntersection(IntersectionMarker intersectionMarker);

    KotlinType createSimpleType(TypeRef typeRef);

    /**
     * Takes the concrete ArrayList class rather than a List interface, so a caller holding another
     * List type must copy it into an ArrayList first.
     */
    TypeConstructor createFromList(ArrayList arrayList);

    boolean isMarkedNullable(KotlinTypeMarker kotlinTypeMarker);

    TypeProjection getTypeAnnotations(CoreState coreState);

    boolean isDefinitelyNotNull(TypeMarker typeMarker);

    KotlinType makeNullable(TypeMarker typeMarker);

    boolean isAnyType(SimpleTypeMarker simpleTypeMarker);

    boolean isFunctionType(KotlinTypeMarker kotlinTypeMarker);

    TypeConstructor getCaptured(IntersectionMarker intersectionMarker);

    IntersectionComponents getIntersectionComponents(IntersectionMarker intersectionMarker);

    boolean isUnitType(KotlinTypeMarker kotlinTypeMarker);

    BuiltIns getBuiltIns();

    boolean isTypeConstructorOf(TypeConstructor typeConstructor);

    /**
     * DeveloperLambda and FeatureFlagLambda, returned here and by createTypeCheckerState, resolve
     * in this package because they are not imported.
     */
    DeveloperLambda getClassifier(IntersectionMarker intersectionMarker);

    TypeConstructor createIntersection(TypeBounds typeBounds, TypeBounds typeBounds2);

    void resetState(SimpleTypeMarker simpleTypeMarker);

    TypeProjection getArgumentAt(TypeConstructorMarker typeConstructorMarker, int i);

    boolean isCapturedStarProjection(IntersectionMarker intersectionMarker);

    IntersectionMarker getTypeConstructorOf(SimpleTypeMarker simpleTypeMarker);

    FlexibleType getOriginalType(TypeMarker typeMarker);

    int getNullabilityKind(KotlinTypeMarker kotlinTypeMarker);

    KotlinType makeDefinitelyNotNull(FlexibleType flexibleType);

    /**
     * Returns a TypeArgument, the type TypePairEquality compares, as getTypeProjection does too.
     */
    TypeArgument getTypeParameterVariance(TypeMarker typeMarker);

    boolean isStubTypeForBuilderInference(SimpleTypeMarker simpleTypeMarker);

    TypeArgumentMarker getProjectionKind(TypeProjection typeProjection);

    TypeArgument getTypeProjection(SimpleTypeMarker simpleTypeMarker);

    TypeProjection getTypeArgumentAt(TypeMarker typeMarker, int i);

    boolean isError(SimpleTypeMarker simpleTypeMarker);

    TypeArgumentSource getSubtypeOf(KotlinTypeMarker kotlinTypeMarker, int i);

    boolean isSameConstructor(TypeArgumentSource typeArgumentSource, KotlinTypeMarker kotlinTypeMarker);

    boolean isLocalType(SimpleTypeMarker simpleTypeMarker);

    TypeMarker typeWithoutFlexible(TypeMarker typeMarker);

    boolean isCommonFinal(TypeMarker typeMarker);

    FeatureFlagLambda createTypeCheckerState(SimpleTypeMarker simpleTypeMarker);

    boolean isNullableType(TypeMarker typeMarker);

    /**
     * makeSimple returns a KotlinType while typeWithoutFlexible returns only a TypeMarker, so
     * callers needing the concrete KotlinType must use the former.
     */
    KotlinType makeSimple(TypeMarker typeMarker);

    TypeConstructor getRepresentativeType(TypeProjection typeProjection);

    boolean isNothingOrNullable(KotlinTypeMarker kotlinTypeMarker);

    boolean isSingleClassifier(TypeMarker typeMarker);

    boolean isInlineCandidate(TypeProjection typeProjection);

    /**
     * Compares two KotlinTypeMarker values, while areEqualTypeConstructors compares
     * SimpleTypeMarker pairs and isSameConstructor mixes a TypeArgumentSource with a marker; no
     * member takes a TypePairEquality.
     */
    boolean isEqualTypes(KotlinTypeMarker kotlinTypeMarker, KotlinTypeMarker kotlinTypeMarker2);

    TypeSubstitution createTypeSubstitution(TypeMarker typeMarker);

    KotlinType refineType(FlexibleType flexibleType);

    TypeProjection getArgumentOfProjection(SimpleTypeMarker simpleTypeMarker, int i);

    boolean areEqualTypeConstructors(SimpleTypeMarker simpleTypeMarker, SimpleTypeMarker simpleTypeMarker2);
}
