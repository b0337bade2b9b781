// From src/main/java/app/maze/MazeOverlayAction.kt, invoke(): the first commit's avatar name, unchanged. Its
// points were named steps (List<Pair<String, DuckRect>>, import mo.D0); the build's showAvatarAtEnd passes
// Directions and no step names, so the avatar is keyed by its bitmap until the named steps come in.
            avatarItem = m.createAvatarItem(points.D0().first, origin, b),
