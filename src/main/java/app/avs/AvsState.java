/*
 * Value holder for three nullable strings: name, slug and abbreviation. Equality, hashing and the
 * text form all use those three fields, so two instances holding the same values compare equal.
 */
package app.avs;

import kotlin.jvm.internal.Intrinsics;

public final class AvsState {
	
	/**
	 * These fields are public and mutable, so changing one after storing the object in a
	 * hash-based collection alters its hashCode there.
	 */
	public String name;
	public String slug;
	public String abbreviation;
	
	@Override
	public boolean equals(Object o) {
		// Intrinsics.areEqual treats two nulls as equal, so fields left unset on both sides still
		// match.
		return this == o || (o instanceof AvsState && 
				Intrinsics.areEqual(this.name, ((AvsState)o).name) && 
				Intrinsics.areEqual(this.slug, ((AvsState)o).slug) && 
				Intrinsics.areEqual(this.abbreviation, ((AvsState)o).abbreviation));
	}
	
	@Override
	public int hashCode() {
		// Null fields count as 0, so an instance with all three fields null hashes to 0*31+0 then
		// 0*31+0, giving 0.
		int result = name != null ? name.hashCode() : 0;
		result = result * 31 + (slug != null ? slug.hashCode() : 0);
		result = result * 31 + (abbreviation != null ? abbreviation.hashCode() : 0);
		return result;
	}
	
	public final String getName(){
		return this.name;
	}
	
	@Override
	public String toString() {
		return String.format("AvsState(name=%s, slug=%s, abbreviation=%s)", name, slug, abbreviation);
	}
}
