package app.repository

import app.db.ComicRelationDao

/**
 * The downloaded comics' data access object, as the downloads cleanup reads it (QuaroZoHelper
 * kind 11 takes it with the download storage): its database answers which pages of separately
 * downloaded comics are kept.
 */
class RelationRepository(val dao: ComicRelationDao)
