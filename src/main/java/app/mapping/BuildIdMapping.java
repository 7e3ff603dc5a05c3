/*
 * Holds one library's identity as three strings (architecture, library name, build id) for use as
 * a MappingKey. Equality and hashing both use all three fields, so two keys built from the same
 * strings match in hash-based collections.
 */
package app.mapping;

import util.StringUtils;

public final class BuildIdMapping extends MappingKey {
	public final String arch;
	public final String libraryName;
	public final String buildId;

	public BuildIdMapping(String arch, String libraryName, String buildId) {
		this.arch = arch;
		this.libraryName = libraryName;
		this.buildId = buildId;
	}

	@Override
	public final boolean equals(Object obj) {
		// Holds 1 for equal and 0 for not equal, and is turned into the boolean return at the end.
		int result;
		if (obj == this) {
			result = 1;
		} else if (!(obj instanceof MappingKey)) {
			result = 0;
		} else {
			MappingKey buildIdMappingForArch = (MappingKey) obj;
			String ownArch = this.arch;
			String ownLibraryName = this.libraryName;
			String ownBuildId = this.buildId;
			BuildIdMapping buildIdMapping = (BuildIdMapping) buildIdMappingForArch;
			// All three fields must be non-null, because each is dereferenced here and in
			// hashCode.
			if (ownArch.equals(buildIdMapping.arch) && ownLibraryName.equals(buildIdMapping.libraryName) && ownBuildId.equals(buildIdMapping.buildId)) {
				result = 1;
			} else {
				result = 0;
			}
		}
		if (result == 0) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// Multiplication binds tighter than XOR, and the int arithmetic wraps. For example, an
		// arch hash of 0 gives 1000003 * 1000003, which wraps to -721379959.
		return (((this.arch.hashCode() ^ 1000003) * 1000003) ^ this.libraryName.hashCode()) * 1000003 ^ this.buildId.hashCode();
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("BuildIdMappingForArch{arch=");
		sb.append(this.arch);
		sb.append(", libraryName=");
		sb.append(this.libraryName);
		sb.append(", buildId=");
		return StringUtils.appendAndClose(sb, this.buildId, "}");
	}
}
