package app.profile.compose

// CollectionGridContent.invoke's rows, set aside unchanged: EditionHeader, NorsaLor, EditionSection,
// ComicsTitle, ComicsDescription and ComicTile are named by these lines alone, and none of the
// members of what they take (header.HeaderState, design.HeaderConfig, sections.SectionState,
// design.SectionConfig, written as bare types for the screen's parameters) is read: no line tells
// what they draw. Each goes
// back into invoke, at its place in the order header, title, details, subtitle, action row,
// section, comics, when its row comes in.

// CollectionGridContent.invoke, first:
        gridScope.item {
            EditionHeader(editionItem, headerState, headerConfig, onOpen, editionKey)
        }

// After the title:
        gridScope.item {
            NorsaLor(editionItem)
        }

// After the action row:
        gridScope.item {
            EditionSection(
                topPadding,
                isLoading,
                sectionState,
                onSectionClick,
                editionKey,
                sectionConfig,
                onItemClick,
            )
        }

// Last:
        // When showComics is false the grid ends after the section, and comics is not read.
        if (showComics) {
            gridScope.item {
                ComicsTitle()
            }
            gridScope.item {
                ComicsDescription()
            }
            // Keyed by comic id so tiles keep their state when the list changes. Ids must be
            // unique in comics, because lazy grids reject duplicate keys.
            gridScope.items(
                count = comics.size,
                key = { index -> comics[index].id },
            ) { index ->
                ComicTile(comics[index], onOpen, onSectionClick, onItemClick)
            }
        }
